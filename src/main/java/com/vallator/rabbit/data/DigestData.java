/*
 * Holds one quote with its book, author and grass details. Every field is read-only except
 * collect_status, the only one with a setter. It is Serializable, so an instance can be written
 * whole to a Bundle or stream.
 */
package com.vallator.rabbit.data;

import java.io.Serializable;

/**
 * One book quote (digest) with its book and author.
 */
public class DigestData implements Serializable {
    /**
     * Fields never filled keep Java defaults: 0 or false for primitives and null for strings, so
     * callers must allow null text.
     */
    private int id;
    private String content;
    private String book_name;
    private String author_name;
    private String author_headphoto;
    private String author_desc;
    private String book_desc;
    private String book_cover;
    private int grass_score;
    private String grass_url;
    private int source_type;
    private boolean collect_status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_headphoto() {
        return author_headphoto;
    }

    public String getAuthor_desc() {
        return author_desc;
    }

    public String getBook_desc() {
        return book_desc;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public int getGrass_score() {
        return grass_score;
    }

    public String getGrass_url() {
        return grass_url;
    }

    public int getSource_type() {
        return source_type;
    }

    public boolean getCollect_status() {
        return collect_status;
    }

    /**
     * This changes only this instance, so a copy made by serializing it keeps the old value.
     */
    public void setCollect_status(boolean collect_status) {
        this.collect_status = collect_status;
    }
}
