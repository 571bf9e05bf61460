package unnamed;

/**
 * The nested classes group the ids by resource type, matching R.drawable and R.color.
 */
public final class ProgressHudResources {

    public static final class DrawableIds {
        /**
         * The resource identifier of the default spinner image
         */
        public static final int kprogresshud_spinner =
                R.drawable.kprogresshud_spinner;
    }

    public static final class ColorIds {
        /**
         * The resource identifier of the default color of the HUD
         */
        public static final int kprogresshud_default_color =
                R.color.kprogresshud_default_color;
        /**
         * The resource identifier of the grey color of the HUD
         */
        public static final int kprogresshud_grey_color =
                R.color.kprogresshud_grey_color;
    }
}
