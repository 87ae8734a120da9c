/*
 * Holds a parsed help response: a list of entries, a message and an integer success code, where
 * each entry carries description, text and title strings. Fields are public and mirrored by
 * getters, and only the nested entry type has setters.
 */
package com.alnolin.android.apps.bantuan.object;

import java.util.List;

public class BantuanObject {

    public List<Data> data;
    public String message;
    public int successCode;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getSuccessCode() {
        return successCode;
    }

    /**
     * Any of the three strings may be null, since no field is given a default value.
     */
    public static class Data {

        public String description;
        public String text;
        public String title;

        public String getDescription() {
            return description;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
