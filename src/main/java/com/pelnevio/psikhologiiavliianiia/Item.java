/*
 * Holds one entry's text, name, image path and app package as plain mutable strings. The feed
 * adapter reads name, text and image when it binds a row.
 */
package com.pelnevio.psikhologiiavliianiia;

public class Item {
    private String text;
    private String name;
    /**
     * A file name under the server's upload folder. The feed adapter escapes spaces in it when
     * building the image URL.
     */
    private String image;
    private String pakageApp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPakageApp() {
        return pakageApp;
    }

    public void setPakageApp(String pakageApp) {
        this.pakageApp = pakageApp;
    }
}
