package unnamed;

import java.util.List;

/**
 * One template list for each key of the "categories" object. The JsonKey string, not the field
 * name, names the key that fills each list.
 */
public class Categories {

    /**
     * Ready, Basic, Badge and Abstract use top-level template classes. The other twelve categories
     * use the inner classes declared below.
     */
    @JsonKey(key = "Ready")
    @JsonExposed
    private List<ReadyTemplate> readyItems;
    @JsonKey(key = "Basic")
    @JsonExposed
    private List<BasicTemplate> basicItems;
    @JsonKey(key = "Badge")
    @JsonExposed
    private List<BadgeTemplate> badgeItems;
    @JsonKey(key = "Food")
    @JsonExposed
    private List<FoodTemplate> foodItems;
    @JsonKey(key = "Photography")
    @JsonExposed
    private List<PhotographyTemplate> photographyItems;
    @JsonKey(key = "Rounded")
    @JsonExposed
    private List<RoundedTemplate> roundedItems;
    @JsonKey(key = "Style")
    @JsonExposed
    private List<StyleTemplate> styleItems;
    @JsonKey(key = "Abstract")
    @JsonExposed
    private List<AbstractTemplate> abstractItems;
    @JsonKey(key = "Doodle")
    @JsonExposed
    private List<DoodleTemplate> doodleItems;
    @JsonKey(key = "Flat")
    @JsonExposed
    private List<FlatTemplate> flatItems;
    /**
     * The key is spelled "Geomatric" while the field and type say Geometric. Editing the key
     * string changes which entry fills this list.
     */
    @JsonKey(key = "Geomatric")
    @JsonExposed
    private List<GeometricTemplate> geometricItems;
    @JsonKey(key = "Minimal")
    @JsonExposed
    private List<MinimalTemplate> minimalItems;

    @JsonKey(key = "Vintage")
    @JsonExposed
    private List<VintageTemplate> vintageItems;
    @JsonKey(key = "Health")
    @JsonExposed
    private List<HealthTemplate> healthItems;
    @JsonKey(key = "Entertainment")
    @JsonExposed
    private List<EntertainmentTemplate> entertainmentItems;
    @JsonKey(key = "Sports")
    @JsonExposed
    private List<SportsTemplate> sportsItems;

    /**
     * Getters return the stored lists themselves, so a caller that modifies one changes this
     * object's data.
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
     * Non-static inner class: each instance holds a reference to an enclosing Categories and
     * cannot exist without one. It has the same "logo" and "text" shape as the top-level
     * templates.
     */
    public class FoodTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Same shape as FoodTemplate, used for the "Photography" list.
     */
    public class PhotographyTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Same shape as FoodTemplate, used for the "Rounded" list.
     */
    public class RoundedTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the "Style" list.
     */
    public class StyleTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the "Doodle" list.
     */
    public class DoodleTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the "Minimal" list.
     */
    public class MinimalTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the list under the "Geomatric" key.
     */
    public class GeometricTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the "Flat" list.
     */
    public class FlatTemplate {

        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }


    /**
     * Same shape as FoodTemplate, used for the "Vintage" list.
     */
    public class VintageTemplate {
        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Same shape as FoodTemplate, used for the "Health" list.
     */
    public class HealthTemplate {
        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Same shape as FoodTemplate, used for the "Entertainment" list.
     */
    public class EntertainmentTemplate {
        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

    /**
     * Same shape as FoodTemplate, used for the "Sports" list.
     */
    public class SportsTemplate {
        @JsonKey(key = "logo")
        @JsonExposed
        private Logo logo;
        @JsonKey(key = "text")
        @JsonExposed
        private List<TextLayer> text;

        public Logo getLogo() {
            return logo;
        }

        public List<TextLayer> getText() {
            return text;
        }
    }

}
