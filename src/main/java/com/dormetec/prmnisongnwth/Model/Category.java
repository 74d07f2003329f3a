package com.dormetec.prmnisongnwth.Model;

/**
 * A category of the list: its shown name and the id its videos carry.
 */
public class Category {

    private String name;
    private int id;

    public Category(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
