package unnamed;

/**
 * Top-level response; the template lists sit under the "categories" key.
 */
public class CategoriesResponse {

    @JsonKey(key = "categories")
    @JsonExposed
    private Categories categories;

    public Categories getCategories() {
        return categories;
    }

}
