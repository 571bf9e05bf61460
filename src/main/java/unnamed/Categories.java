/*
 * Holds the template lists parsed from the "categories" JSON object, one list per known category
 * key, for Gson to fill through reflection. CategoriesResponse wraps one instance, and each getter
 * hands back its list as Gson built it. A key missing from the payload leaves that list null
 * rather than empty, so callers must check before iterating. Every element type, top-level or
 * nested here, has the same shape: one Logo read from "logo" and a list of TextLayer read from
 * "text".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One template list for each key of the "categories" object. The SerializedName string, not the
 * field name, names the key that fills each list.
 */
public class Categories {

    @SerializedName("Ready")
    @Expose
    private List<ReadyTemplate> readyItems;
    @SerializedName("Basic")
    @Expose
    private List<BasicTemplate> basicItems;
    @SerializedName("Badge")
    @Expose
    private List<BadgeTemplate> badgeItems;
    @SerializedName("Food")
    @Expose
    private List<FoodTemplate> foodItems;
    @SerializedName("Photography")
    @Expose
    private List<PhotographyTemplate> photographyItems;
    @SerializedName("Rounded")
    @Expose
    private List<RoundedTemplate> roundedItems;
    @SerializedName("Style")
    @Expose
    private List<StyleTemplate> styleItems;
    @SerializedName("Abstract")
    @Expose
    private List<AbstractTemplate> abstractItems;
    @SerializedName("Doodle")
    @Expose
    private List<DoodleTemplate> doodleItems;
    @SerializedName("Flat")
    @Expose
    private List<FlatTemplate> flatItems;
    /**
     * The key is spelled "Geomatric" and must match the payload character for character; changing
     * it to the field's spelling would leave geometricItems null.
     */
    @SerializedName("Geomatric")
    @Expose
    private List<GeometricTemplate> geometricItems;
    @SerializedName("Minimal")
    @Expose
    private List<MinimalTemplate> minimalItems;

    @SerializedName("Vintage")
    @Expose
    private List<VintageTemplate> vintageItems;
    @SerializedName("Health")
    @Expose
    private List<HealthTemplate> healthItems;
    @SerializedName("Entertainment")
    @Expose
    private List<EntertainmentTemplate> entertainmentItems;
    @SerializedName("Sports")
    @Expose
    private List<SportsTemplate> sportsItems;

    /**
     * Getters return the stored list itself, so changes a caller makes are seen by every other
     * holder of this Categories.
     */
    public List<HealthTemplate> getHealthItems() {
        return healthItems;
    }

    public List<EntertainmentTemplate> getEntertainmentItems() {
        return entertainmentItems;
    }

    public List<SportsTemplate> getSportsItems() {
        return sportsItems;
    }

    public List<FlatTemplate> getFlatItems() {
        return flatItems;
    }

    public List<GeometricTemplate> getGeometricItems() {
        return geometricItems;
    }

    public List<MinimalTemplate> getMinimalItems() {
        return minimalItems;
    }

    public List<VintageTemplate> getVintageItems() {
        return vintageItems;
    }

    public List<ReadyTemplate> getReadyItems() {
        return readyItems;
    }

    public List<BasicTemplate> getBasicItems() {
        return basicItems;
    }

    public List<BadgeTemplate> getBadgeItems() {
        return badgeItems;
    }

    public List<FoodTemplate> getFoodItems() {
        return foodItems;
    }

    public List<PhotographyTemplate> getPhotographyItems() {
        return photographyItems;
    }

    public List<RoundedTemplate> getRoundedItems() {
        return roundedItems;
    }

    public List<StyleTemplate> getStyleItems() {
        return styleItems;
    }

    public List<AbstractTemplate> getAbstractItems() {
        return abstractItems;
    }

    public List<DoodleTemplate> getDoodleItems() {
        return doodleItems;
    }


    /**
     * FoodTemplate and the other nested template types are inner, not static, classes, so in Java
     * each instance carries a reference to an enclosing Categories; this one is the element type
     * of the "Food" list.
     */
    public class FoodTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Element of the "Photography" list; logo and text come from keys of the same names, and
     * either is null when its key is absent.
     */
    public class PhotographyTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Element of the "Rounded" list, with the same logo-plus-text-layers shape as the other
     * categories.
     */
    public class RoundedTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element of the "Style" list; getText returns the layers in payload order, as Gson builds a
     * List from a JSON array.
     */
    public class StyleTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element of the "Doodle" list; no field here has a default, so an empty JSON object yields a
     * template with null logo and null text.
     */
    public class DoodleTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element of the "Minimal" list, filled the same way as its sibling template types.
     */
    public class MinimalTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element type of the "Geomatric" list exposed through getGeometricItems.
     */
    public class GeometricTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element of the "Flat" list; one logo and its ordered text layers.
     */
    public class FlatTemplate {

        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Element of the "Vintage" list; its getters return Gson's objects directly with no copying.
     */
    public class VintageTemplate {
        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Element of the "Health" list, same structure as the rest.
     */
    public class HealthTemplate {
        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Element of the "Entertainment" list.
     */
    public class EntertainmentTemplate {
        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Element of the "Sports" list, the last key this class maps.
     */
    public class SportsTemplate {
        @SerializedName("logo")
        @Expose
        private Logo logo;
        @SerializedName("text")
        @Expose
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

}
