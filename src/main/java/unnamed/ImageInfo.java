/*
 * Mutable holder for one image's metadata: title, URL, description, tag, category, author and
 * license, all strings that stay null until set.
 */
package unnamed;

public class ImageInfo {

    private String title;
    private String imageUrl;
    private String description;
    private String tag;
    private String category;
    private String author;
    private String license;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each getter returns the string last passed to its setter, or null.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

}
