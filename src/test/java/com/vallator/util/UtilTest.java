/*
 * Checks the small static helpers: preference storage and the saved user, date helpers, phone and
 * password validation, money formatting, random numbers and zip extraction. Everything runs under
 * Robolectric so helpers that use preferences or show toasts work. A temporary folder holds the
 * archives and the extracted files.
 */
package com.vallator.util;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder mTmp = new TemporaryFolder();

    @Test
    public void settingsAndSavedObjects() {
        // A missing int reads as 0 or as the given default. Two addInt calls on an absent key give
        // 2, so counting starts from 0.
        assertEquals(0, SettingUtil.getInt("n"));
        assertEquals(5, SettingUtil.getInt("n", 5));
        SettingUtil.addInt("n");
        SettingUtil.addInt("n");
        assertEquals(2, SettingUtil.getInt("n"));
        // After clearInt the default of 5 is not returned, so clearInt stores 0 rather than
        // removing the key.
        SettingUtil.clearInt("n");
        assertEquals(0, SettingUtil.getInt("n", 5));
        assertFalse(SettingUtil.getBoolean("b"));
        assertTrue(SettingUtil.getBoolean("b", true));
        SettingUtil.setBoolean("b", true);
        assertTrue(SettingUtil.getBoolean("b"));

        assertNull(ObjSaveUtil.getData("none", UserData.class));
        // Saving a user under USER_DATA lets initUser load it as the logged-in user. After logout
        // a second initUser finds nothing, so logout clears storage as well as memory.
        ObjSaveUtil.saveData(SettingUtil.USER_DATA, new Gson().fromJson("{\"id\":7,\"phone\":\"138\"}", UserData.class));
        UserData.initUser();
        assertTrue(UserData.isLogin());
        assertEquals(7, UserData.getUId());
        UserData.logout();
        UserData.initUser();
        assertFalse(UserData.isLogin());
    }

    @Test
    public void dateRules() {
        // Months are zero-based: 1 is February, giving 29 in 2024 and 28 in 2023, and 11 is
        // December with 31.
        assertEquals(29, DataTimeUtil.getDayOfMonth(2024, 1));
        assertEquals(28, DataTimeUtil.getDayOfMonth(2023, 1));
        assertEquals(31, DataTimeUtil.getDayOfMonth(2024, 11));
        // Output is day/month/year with the zero-based month shifted, so (2024, 0, 5) becomes
        // 05/01/2024.
        assertEquals("05/01/2024", DataTimeUtil.getOutPutStr(2024, 0, 5));
        assertEquals("2024年01月05日", DataTimeUtil.getOutPutStrChinese(2024, 0, 5));
        // Input is read day first. 1 January 2024 was a Monday and maps to week1, while the 6th
        // and 7th map to week6 and week7, so the resources run Monday to Sunday.
        assertEquals(R.string.week1, DataTimeUtil.getDayInWeekStr("01/01/2024"));
        assertEquals(R.string.week6, DataTimeUtil.getDayInWeekStr("06/01/2024"));
        assertEquals(R.string.week7, DataTimeUtil.getDayInWeekStr("07/01/2024"));
        // A year-month-day time string becomes the same day/month/year form, and the time is
        // dropped.
        assertEquals("09/03/2024", DataTimeUtil.changeTimeFormat("2024-03-09 01:30"));
        assertTrue(DataTimeUtil.getCurTimeStrs().matches("\\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void validationMoneyAndRandomRules() {
        assertTrue(ValidationUtil.isMobile("13800138000"));
        // Rejects null, empty, a leading digit other than 1, 10 digits, 12 digits, and a letter
        // among the digits.
        for (String bad : new String[]{null, "", "23800138000", "1380013800", "138001380001", "1380013800a"})
            assertFalse(bad, ValidationUtil.isMobile(bad));
        assertFalse(ValidationUtil.isPass("12345"));
        assertTrue(ValidationUtil.isPass("123456"));
        // valid shows the length toast when it fails. The reset clears the toast record, so the
        // count of 0 proves a passing call shows none.
        assertFalse(ValidationUtil.valid(null));
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(ValidationUtil.valid("abcdef"));
        assertEquals(0, ShadowToast.shownToastCount());

        // Money is rounded to two places, 1.005 to 1.01, and 3 is padded to 3.00. Text that is not
        // a number comes back unchanged.
        assertEquals("1.01", NumUtil.formatMoney("1.005"));
        assertEquals("3.00", NumUtil.formatMoney("3"));
        assertEquals("abc", NumUtil.formatMoney("abc"));
        // Two hundred draws check that the bound is exclusive, with every value from 0 to 4.
        for (int i = 0; i < 200; i++) {
            int n = RandomNumberUtil.getRandomNumber(5);
            assertTrue(n >= 0 && n < 5);
        }
    }

    /**
     * Arguments alternate between entry name and content. A name ending in a slash still gets an
     * entry, with empty content.
     */
    private File zip(String... entries) throws Exception {
        File f = mTmp.newFile();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < entries.length; i += 2) {
                z.putNextEntry(new ZipEntry(entries[i]));
                z.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void unzipFlattensEntriesOrTakesTheFirst() throws Exception {
        // Unzipping into a directory flattens names by encoding the slash as %2F. d/b.txt becomes
        // d%2Fb.txt, the directory entry d/ becomes an empty file d%2F, and the missing parents
        // x/y are created.
        File z = zip("a.txt", "A", "d/", "", "d/b.txt", "书B");
        File dir = new File(mTmp.getRoot(), "x/y");
        ZipUtil.unzip(z, dir.getPath());
        assertEquals("A", read(new File(dir, "a.txt")));
        assertEquals("书B", read(new File(dir, "d%2Fb.txt")));
        assertEquals("", read(new File(dir, "d%2F")));
        assertEquals(3, dir.list().length);

        // The path-string form writes the first entry's content to the output path as a single
        // file. When the first entry is the directory d/, no file is created.
        File out = new File(mTmp.getRoot(), "one");
        ZipUtil.unzip(z.getPath(), out.getPath());
        assertEquals("A", read(out));
        File none = new File(mTmp.getRoot(), "none");
        ZipUtil.unzip(zip("d/", "", "d/b.txt", "B").getPath(), none.getPath());
        assertFalse(none.exists());
    }
}
