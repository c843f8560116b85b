package com.milerex.itemskins.mdlib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keys to replace in a text and their values, in the order added.
 */
public class Placeholder {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public Placeholder add(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * @return the text with every key replaced by its value
     */
    String apply(String text) {
        for (Map.Entry<String, Object> entry : values.entrySet())
            text = text.replace(entry.getKey(), String.valueOf(entry.getValue()));
        return text;
    }
}
