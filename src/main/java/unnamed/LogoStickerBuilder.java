/*
 * Builds one logo template onto a StickerView from parsed category data and primes the hosting
 * activity's text-editing state for it. The constructor stores its inputs, clears the shared
 * logoBitmap and calls buildLogo. buildLogo runs one category branch: it finds the item whose logo
 * id matches, adds an image sticker for the logo, then adds one TextSticker per text entry and
 * records a locked OverlayItem for each in the activity's textItems. In the food, health, Sport
 * and entertainment branches, Handler callbacks fire one second later and replace the logo and
 * text matrices with values built from the template. applyLogoColor, called afterwards on the same
 * instance, uses the itemIndex found during the build to tint the view's current sticker, and the
 * context is cast to LogoMakerActivity throughout, so it must be one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;

import com.valteza.mobilogomaker.LogoMakerActivity;
import com.valteza.mobilogomaker.R;
import com.valteza.mobilogomaker.sticker.StickerView;

/**
 * All building happens inside the constructor, so creating an instance immediately changes the
 * sticker view and the activity's fields. It must be created on a thread with a Looper, normally
 * the UI thread, because several branches create a Handler bound to the calling thread and the
 * code edits views directly.
 */
public class LogoStickerBuilder {
    /**
     * Position of the matched item inside the chosen category's list. buildLogo sets it on each
     * match, and applyLogoColor later reads the logo colour at this position. If nothing matched,
     * it keeps its default of 0, so applyLogoColor then reads the first item of the category.
     */
    private int itemIndex;
    /**
     * View that receives every logo and text sticker. Its width and height are also read as the
     * pivot of every postScale, so its size at the moment of building decides where scaled
     * stickers end up.
     */
    private StickerView stickerView;
    /**
     * Cast to LogoMakerActivity wherever activity fields are read or written. A context of another
     * type makes the first cast throw a ClassCastException; inside buildLogo that is caught and
     * printed, in applyLogoColor it reaches the caller.
     */
    private Context context;
    /**
     * Parsed template data. Every number inside it (positions, alignment, scale, fontSize,
     * translate and skew values) is held as text and parsed with Float.parseFloat at the moment it
     * is used, so a malformed value fails only when its branch reaches it.
     */
    private CategoriesResponse logoData;
    /**
     * Queried again in the food, health, Sport and entertainment branches to turn fractional
     * translateX and translateY values into pixels, by multiplying with the display's width and
     * height at that moment.
     */
    private Display display;
    private int screenWidth;
    private int screenHeight;
    /**
     * Chooses the branch by a case-insensitive name compare. An empty string matches no branch, so
     * only the colour defaults and the trailing "+ Add Text" item are produced. A null value
     * throws on the first isEmpty call, and the whole build stops in the catch.
     */
    private String category;
    /**
     * Arrays produced by removing the braces from a positions or alignment string and splitting on
     * commas, e.g. "{120,48}" becomes ["120", "48"]. Index 0 is read as an X translation and index
     * 1 as a Y translation. A string without a comma leaves one element, so reading index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] positionValues,textPositionValues;
    /**
     * Text sticker most recently built. It is reassigned on each pass of a text loop, and the
     * delayed callbacks do not read it; they reach the text stickers through stickerView instead.
     */
    private TextSticker stickerLayer;
    /**
     * Template id, compared in decimal text form with each item's logo id or number. The ready
     * branch decrements it once before matching, so after a ready build this field holds one less
     * than the value passed to the constructor.
     */
    private int logoId;
    /**
     * Logo sticker of the matched item. The delayed callbacks in the food, health, Sport and
     * entertainment branches read this field when they run, not when they are posted, so they act
     * on whatever sticker it holds one second later.
     */
    private DrawableSticker currentSticker;
    /**
     * Static, so shared by every instance and readable from other classes. logoBitmap is nulled by
     * the constructor and then holds the last decoded logo; it stays null when nothing matched or
     * decoding returned null. tintedBitmap holds the bitmap produced by the most recent
     * applyLogoColor call on any instance.
     */
    public static Bitmap logoBitmap, tintedBitmap;
    /**
     * Solid colour drawable built from the logo colour in applyLogoColor and handed, together with
     * the view's current sticker, to ImageHelper.drawableToBitmap.
     */
    private Drawable colorDrawable;


    /**
     * Every field buildLogo reads is assigned before the call at the end; moving that call up
     * would run the category chain with category, stickerView or logoId still unset. Exceptions
     * from buildLogo are caught and printed there, so the constructor returns normally even when
     * the build stops part way.
     */
    public LogoStickerBuilder(final Context context, final CategoriesResponse response, final String category, final StickerView stickerView, final int logoId) {
        this.context = context;
        this.logoData = response;
        // The same Display object is queried again by the fractional-translation branches, so
        // those read its size at that moment rather than the two values stored just below.
        this.display = ImageHelper.getScreenDisplay(context);
        this.screenHeight = display.getHeight();
        this.screenWidth = display.getWidth();
        this.category = category;
        this.stickerView = stickerView;
        this.logoId = logoId;

        // Cleared before the build so an earlier template's bitmap never survives into this one:
        // if no item matches or decoding returns null, other readers of the static field see null
        // rather than the previous logo.
        LogoStickerBuilder.logoBitmap = null;
        buildLogo();
    }

    /**
     * Runs one category branch, chosen by the first name in the chain that equalsIgnoreCase
     * accepts, then fills unset fill and stroke colours, appends the "+ Add Text" item, requests a
     * redraw and calls enableCopy. The whole body sits in one try. A malformed number string, a
     * missing font asset, a short positions array or a context of the wrong type jumps to the
     * catch, leaving whatever stickers and items were already added in place and skipping the
     * trailing steps.
     */
    private void buildLogo() {
        try {
            // Matching rule used by every branch except ready: the item's logo id is compared
            // case-insensitively with logoId written in decimal, so logoId 7 matches "7" but not
            // "07" or " 7".
            if (!category.isEmpty() && category.equalsIgnoreCase("basic")) {
                // The loop does not stop at a match, so if two items share an id both are built,
                // both logos and all their texts reach the view, and itemIndex ends on the later
                // one. The list getters run again on every pass.
                for (int index = 0; index < logoData.getCategories().getBasicItems().size(); index++) {

                    if (logoData.getCategories().getBasicItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // Looks up the logo drawable by name, e.g. basic_logo_3 for logoId 3, with
                        // the resource type text held in R.string.drawable and the app's own
                        // package. Android's getIdentifier returns 0 when no resource of that name
                        // and type exists.
                        int id = context.getResources().getIdentifier("basic_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        // Braces are removed and the rest split on commas. positions[0] is then
                        // used as an X translation and positions[1] as a Y translation by the
                        // placement code that follows.
                        positionValues = logoData.getCategories().getBasicItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        // Decoded through ImageHelper with 300 and 300 as its size arguments. The
                        // result goes into the static logoBitmap, so it is visible outside this
                        // instance until the next constructor clears it.
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        // A null bitmap skips only the logo sticker. The text loop below still
                        // runs, so the template can end up with text stickers and no logo.
                        if (logoBitmap != null) {
                            // The BitmapDrawable is built with the app's Resources so the bitmap
                            // is drawn for the resources' display density.
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Basic template 0 is shrunk to 74% about the view centre before its X
                            // is set; template 1 and every other id take the two branches that
                            // follow.
                            if (logoId == 0) {
                                // The pivot is the view centre in whole pixels because both
                                // divisions are integer: a width of 1081 gives a pivot of 540. If
                                // the view has not been laid out yet, both are 0 and the scale
                                // pivots on the top-left corner, leaving translation unchanged.
                                currentSticker.getMatrix().postScale(0.74f, 0.74f, stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                // Reading all nine values lets one translation entry be replaced
                                // while the scale factors just applied stay as they are.
                                tempMatrix.getValues(matrixValues);
                                // Writing Matrix.MTRANS_X discards whatever translation the scale
                                // produced on that axis rather than adding to it.
                                matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                                tempMatrix.setValues(matrixValues);
                                // Pushing the edited array back into the matrix and then calling
                                // setMatrix makes the change take effect whether or not getMatrix
                                // returns the sticker's own instance.
                                currentSticker.setMatrix(tempMatrix);
                            } else if (logoId == 1) {
                                // Template 1 keeps its natural size. Only its vertical translation
                                // (Matrix.MTRANS_Y) is taken from positions[1], and its
                                // horizontal translation is left as the sticker started.
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                tempMatrix.getValues(matrixValues);
                                matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(positionValues[1]);
                                tempMatrix.setValues(matrixValues);
                                currentSticker.setMatrix(tempMatrix);
                            } else {
                                // Every basic id other than 0 and 1 is shrunk to 54%. Its Y keeps
                                // what the scale produced: with an initial Y of 0 in a view 1920
                                // pixels tall, Y becomes 960 × (1 − 0.54) = 441.6, while X is
                                // replaced just below by positions[0].
                                currentSticker.getMatrix().postScale(0.54f, 0.54f, stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                tempMatrix.getValues(matrixValues);
                                matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                                tempMatrix.setValues(matrixValues);
                                currentSticker.setMatrix(tempMatrix);
                            }
                            // The logo is added after its matrix is final and before any text of
                            // the template, so the view receives it fully placed.
                            stickerView.addSticker(currentSticker);
                        }

                        // One pass per text entry of the matched item. Each pass starts by
                        // restoring the activity's editing defaults, so shadow and colour settings
                        // from the previous text never reach the next sticker.
                        for (int indexText = 0; indexText < logoData.getCategories().getBasicItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            // Alignment has the same brace-and-comma format as positions. Every
                            // basic text uses index 1 as its Y; index 0 is used as X only by the
                            // texts that are also scaled below.
                            textPositionValues = logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            // Template colour channels are cast to int, which truncates, so 200.9
                            // becomes 200. Each channel must lie in 0–255. The shadow arguments
                            // come from the defaults just reset: shadowProgress / 5 is 0, and
                            // shadowColor holds Color.BLACK.
                            stickerLayer = new TextSticker(context)
                                    .setText(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()
                                    ))
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .build();
                            // Y is written here, before any scale. For texts scaled below,
                            // postScale then moves it: with scale s and pivot py, Y becomes py + s
                            // × (Y − py), so Y 200 with s 2 and py 500 ends at −100.
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = stickerLayer.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(textPositionValues[1]);
                            tempMatrix.setValues(matrixValues);
                            stickerLayer.setMatrix(tempMatrix);
                            // List entry for this text in the activity's textItems: locked,
                            // captioned with the trimmed text and without a thumbnail.
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            // The layer index is read from the activity's currentCount when the
                            // item is built. The assignments that follow make the activity
                            // describe this text as the current one; shadowProgress is multiplied
                            // by 5 but was reset to 0, so it stays 0, and the list named fontNames
                            // receives the trimmed text content.
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // The first text of every basic template is scaled by its fontSize
                            // about the view centre and then given alignment X. For template 0 the
                            // second text gets the same treatment. Any other text keeps its built
                            // size and its original X, with only its Y from alignment.
                            if (indexText == 0) {
                                // fontSize is parsed as a plain multiplier applied to both axes,
                                // e.g. "1.5" makes the text one and a half times its built size;
                                // "0" would collapse it to nothing.
                                stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                                float[] matrixValuesSticker = new float[9];
                                Matrix tempMatrixSticker = stickerLayer.getMatrix();
                                tempMatrixSticker.getValues(matrixValuesSticker);
                                // X is written after the scale, so it lands exactly on
                                // alignment[0], whereas the Y written earlier has already been
                                // moved by the scale.
                                matrixValuesSticker[Matrix.MTRANS_X] = Float.parseFloat(textPositionValues[0]);
                                tempMatrixSticker.setValues(matrixValuesSticker);
                                stickerLayer.setMatrix(tempMatrixSticker);
                            } else if(logoId==0 && indexText==1){
                                stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getBasicItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                                float[] matrixValuesSticker = new float[9];
                                Matrix tempMatrixSticker = stickerLayer.getMatrix();
                                tempMatrixSticker.getValues(matrixValuesSticker);
                                matrixValuesSticker[Matrix.MTRANS_X] = Float.parseFloat(textPositionValues[0]);
                                tempMatrixSticker.setValues(matrixValuesSticker);
                                stickerLayer.setMatrix(tempMatrixSticker);
                            }
                            // The text is added only after its matrix is final, so the view never
                            // shows it at an intermediate position.
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("ready")) {
                // Ready templates are matched one lower than the id passed in: logoId 5 looks for
                // logo number "4" and the drawable ready_logo_4. The field keeps the decremented
                // value afterwards.
                logoId--;
                for (int index = 0; index < logoData.getCategories().getReadyItems().size(); index++) {

                    // Matches on the logo's number rather than its id, unlike every other branch,
                    // but with the same case-insensitive decimal text compare.
                    if (logoData.getCategories().getReadyItems().get(index).getLogo().getNumber().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("ready_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getReadyItems().get(itemIndex).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        // No scale is applied to a ready logo and positions[0] is not read; the
                        // edit below sets only the Y translation to positions[1], leaving X where
                        // the sticker started.
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = currentSticker.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(positionValues[1]);
                            tempMatrix.setValues(matrixValues);
                            currentSticker.setMatrix(tempMatrix);
                            stickerView.addSticker(currentSticker);

                        }

                        // Ready texts go through the same per-text steps as basic ones; only their
                        // placement differs, as noted at the sticker build.
                        for (int indexText = 0; indexText < logoData.getCategories().getReadyItems().get(itemIndex).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            // Unlike basic, each ready text is added to the view before its Y is
                            // edited, and no ready text is scaled or given an X. Its Y therefore
                            // equals alignment[1] exactly.
                            stickerLayer = new TextSticker(context)
                                    .setText(logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()
                                    ))
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .build();
                            stickerView.addSticker(stickerLayer, 1);
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = stickerLayer.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            // Y is the only translation written, e.g. an alignment of "{0,350}"
                            // sets the text's Y translation to 350 while its X stays at the built
                            // value and the 0 is ignored.
                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(textPositionValues[1]);
                            tempMatrix.setValues(matrixValues);
                            stickerLayer.setMatrix(tempMatrix);
                            // Same locked list entry as in the other branches, built after the
                            // sticker is already in the view.
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            // Layer index taken from the activity's currentCount at this moment,
                            // as in the basic branch.
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getReadyItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("badge")) {
                // Badge: ids are matched as in basic, and the drawable name uses the badge_logo_
                // prefix.
                for (int index = 0; index < logoData.getCategories().getBadgeItems().size(); index++) {

                    if (logoData.getCategories().getBadgeItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("badge_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getBadgeItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Badge ids 0 and 9 shrink to 54% and take X from positions[0]. Id 12
                            // grows to 124% and keeps the translation the scale produced. Any
                            // other badge id keeps its natural size and initial position, and its
                            // positions string is parsed but not applied.
                            if (logoId == 0 || logoId == 9) {
                                currentSticker.getMatrix().postScale(0.54f, 0.54f, stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                tempMatrix.getValues(matrixValues);
                                matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                                tempMatrix.setValues(matrixValues);
                                currentSticker.setMatrix(tempMatrix);

                            } else if (logoId == 12) {
                                // Scaling above 1 about the centre shifts the logo up and left:
                                // from translation 0 in a 1080 by 1920 view, X becomes 540 × (1 −
                                // 1.24) = −129.6 and Y becomes 960 × (1 − 1.24) = −230.4, and
                                // nothing overwrites them afterwards.
                                currentSticker.getMatrix().postScale(1.24f, 1.24f, stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            }
                            // Added after the optional scale and offset and before any of the
                            // template's texts.
                            stickerView.addSticker(currentSticker);

                        }

                        // Badge texts are placed by full alignment offsets and then scaled by
                        // fontSize, as described at the offset call.
                        for (int indexText = 0; indexText < logoData.getCategories().getBadgeItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setFontName(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue())).build();
                            // Both X and Y come from alignment before the fontSize scale below, so
                            // that scale then moves them: X becomes px + s × (X − px), e.g. X 100
                            // with s 0.5 and px 540 gives 320.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            // Locked list entry for the text, captioned with its trimmed content
                            // and given no thumbnail.
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);

                            if ((indexText == 0 && logoId == 0) || (indexText >= 1 && logoId > 5) || (indexText == 0 && logoId == 12) || (indexText == 0 && logoId == 13)) {
                                stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            } else {
                                stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getBadgeItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            }
                            // Added after both the offset and the fontSize scale, so the view
                            // receives the text in its final place.
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("food")) {
                // Food: ids matched as in basic, drawables named with the food_logo_ prefix. Final
                // placement of both logo and texts is deferred by one second through Handler
                // callbacks.
                for (int index = 0; index < logoData.getCategories().getFoodItems().size(); index++) {

                    if (logoData.getCategories().getFoodItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("food_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getFoodItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            // The logo goes into the view at its initial matrix first; its
                            // template placement arrives only when the callback below runs.
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            stickerView.addSticker(currentSticker);
                            // Target matrix built from scratch, not derived from the sticker's
                            // current matrix, so nothing about the sticker's present state carries
                            // into it.
                            final Matrix transform = new Matrix();
                            float[] values = new float[9];
                            // Translation is stored as a fraction of the screen: translateX 0.25
                            // on a display 1080 pixels wide gives 270 pixels. Because the display
                            // is queried, the result follows the screen size rather than the view
                            // size.
                            values[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getTranslateX()) * display.getWidth();
                            values[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getTranslateY()) * display.getHeight();
                            // Scale factors are taken as given, with no pivot; a value of "0"
                            // collapses the logo on that axis.
                            values[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getScaleX());
                            values[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getScaleY());
                            // The perspective row is set to 0, 0, 1 so the matrix stays affine.
                            // Left at the array's default zeros, the last entry would make every
                            // mapped point divide by zero.
                            values[Matrix.MPERSP_0] = 0;
                            values[Matrix.MPERSP_1] = 0;
                            values[Matrix.MPERSP_2] = 1;
                            values[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getSkewX());
                            values[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(index).getLogo().getSkewY());
                            transform.setValues(values);
                            // The no-argument Handler binds to the calling thread's Looper, so the
                            // callback runs on this same thread. On a thread without a Looper the
                            // constructor throws, and the outer catch prints it.
                            Handler handler = new Handler();

                            // After 1000 ms the logo's matrix is set to transform. Whatever
                            // position or size the logo reached during that second, including any
                            // user drag, is not taken into account.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentSticker.setMatrix(transform);
                                }
                            }, 1000);

                        }

                        // Food texts get no offset or scale while being built; their placement
                        // comes only from the delayed pass scheduled with the last text.
                        for (int indexText = 0; indexText < logoData.getCategories().getFoodItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setFontName(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))

                                    .build();
                            // Locked list entry for the text; its layer index is again read from
                            // the activity's currentCount.
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Added with the one-argument addSticker, unlike the basic and badge
                            // branches, and at its default matrix.
                            stickerView.addSticker(stickerLayer);
                            // The delayed pass is scheduled once, while handling the last text, so
                            // every text of the item is already in the view when it is posted.
                            if(indexText==logoData.getCategories().getFoodItems().get(index).getText().size()-1){
                                // Copied into a final local because the anonymous Runnable can
                                // capture only effectively final variables, and index changes on
                                // every loop pass.
                                final int categoryIndex=index;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Text row r's matrix is applied to entry r of the view's
                                        // text-sticker list, so that list must hold this item's
                                        // texts at its start and in row order for each text to
                                        // receive its own placement.
                                        for (int textRow = 0; textRow < logoData.getCategories().getFoodItems().get(categoryIndex).getText().size(); textRow++) {
                                            Matrix tempMatrix = new Matrix();
                                            float[] matrixValues = new float[9];
                                            // Same fractional translation as the logo: translateY
                                            // 0.1 on a display 1920 pixels tall gives 192 pixels,
                                            // and translateX 0.5 on 1080 gives 540.
                                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getTranslateX()) * display.getWidth();
                                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getTranslateY()) * display.getHeight();
                                            matrixValues[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getScaleX());
                                            matrixValues[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getScaleY());
                                            matrixValues[Matrix.MPERSP_0] = 0;
                                            matrixValues[Matrix.MPERSP_1] = 0;
                                            matrixValues[Matrix.MPERSP_2] = 1;
                                            matrixValues[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getSkewX());
                                            matrixValues[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getFoodItems().get(itemIndex).getText().get(textRow).getSkewY());
                                            tempMatrix.setValues(matrixValues);
                                            // The null-and-empty check skips placement when the
                                            // view has no text stickers, but it does not check
                                            // that row r exists. This code runs after buildLogo
                                            // has returned, so an exception thrown here is not
                                            // caught by its try.
                                            if (stickerView.getTextSticker() != null && stickerView.getTextSticker().size() > 0) {
                                                stickerView.getTextSticker().get(textRow).setMatrix(tempMatrix);
                                            }
                                            // One redraw is requested after the last matrix is
                                            // set. postInvalidate, unlike invalidate, may be
                                            // called from any thread.
                                            if (textRow == logoData.getCategories().getFoodItems().get(categoryIndex).getText().size() - 1) {
                                                stickerView.postInvalidate();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("photography")) {
                // Photography: ids matched as in basic, with drawables named by the photo_logo_
                // prefix rather than the full category name.
                for (int index = 0; index < logoData.getCategories().getPhotographyItems().size(); index++) {

                    if (logoData.getCategories().getPhotographyItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("photo_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getPhotographyItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // The item's own scale value shrinks or grows the logo about the view
                            // centre. X is then replaced by positions[0] while Y keeps the scale's
                            // effect, e.g. scale 0.8 in a 1920-tall view moves Y from 0 to 960 ×
                            // 0.2 = 192.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getPhotographyItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getPhotographyItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = currentSticker.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                            tempMatrix.setValues(matrixValues);
                            currentSticker.setMatrix(tempMatrix);
                            stickerView.addSticker(currentSticker);
                        }

                        // Photography texts use full alignment offsets followed by a fontSize
                        // scale, as badge texts do.
                        for (int indexText = 0; indexText < logoData.getCategories().getPhotographyItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Offset first, scale second: the scale below then moves the offset
                            // toward or away from the view centre instead of leaving it exact.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Worked case: Y 300 from alignment, fontSize 1.2 and pivot 960 give
                            // 960 + 1.2 × (300 − 960) = 168, so the text moves up by 132 pixels.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getPhotographyItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Added once the offset and scale are both applied.
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("rounded")) {
                // Rounded: ids matched as in basic, with drawables named by the round_logo_
                // prefix.
                for (int index = 0; index < logoData.getCategories().getRoundedItems().size(); index++) {

                    if (logoData.getCategories().getRoundedItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("round_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getRoundedItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Scaled by the item's scale about the view centre before X is
                            // replaced; a scale of "1" leaves both size and translation unchanged.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getRoundedItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getRoundedItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = currentSticker.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            // Only X comes from positions, so the logo's Y is whatever the scale
                            // produced from the view height.
                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                            tempMatrix.setValues(matrixValues);
                            currentSticker.setMatrix(tempMatrix);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getRoundedItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Alignment gives both X and Y before the fontSize scale, so a
                            // fontSize of 1 leaves the text exactly at the alignment point.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // With fontSize 0.5 and pivot 540, an alignment X of 740 becomes 540 +
                            // 0.5 × 200 = 640; any size other than 1 shifts the text.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getRoundedItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }

            else if (!category.isEmpty() && category.equalsIgnoreCase("flat")) {
                // Flat: ids matched as in basic, with drawables named by the flat_logo_ prefix.
                for (int index = 0; index < logoData.getCategories().getFlatItems().size(); index++) {

                    if (logoData.getCategories().getFlatItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("flat_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getFlatItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Scale about the view centre, then X from positions[0]; as in
                            // rounded, Y keeps what the scale produced.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getFlatItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getFlatItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            float[] matrixValues = new float[9];
                            Matrix tempMatrix = currentSticker.getMatrix();
                            tempMatrix.getValues(matrixValues);
                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                            tempMatrix.setValues(matrixValues);
                            currentSticker.setMatrix(tempMatrix);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getFlatItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Full alignment offset applied before the fontSize scale below.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // A fontSize above 1 pushes the offset away from the centre: X 100
                            // with s 2 and px 540 gives 540 + 2 × (100 − 540) = −340.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getFlatItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("style")) {
                // Style: ids matched as in basic, with drawables named by the style_logo_ prefix.
                for (int index = 0; index < logoData.getCategories().getStyleItems().size(); index++) {

                    if (logoData.getCategories().getStyleItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("style_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getStyleItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Scaled about the view centre first; which translations are then
                            // overwritten depends on the id test below.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getStyleItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getStyleItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Ids 1, 11 and any id above 13 take both X and Y from positions; for
                            // example 14 qualifies but 12 and 13 do not. Every other style id
                            // takes only X and keeps the Y the scale produced.
                            if (logoId == 1 || logoId == 11 || logoId > 13) {
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                tempMatrix.getValues(matrixValues);
                                matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                                matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(positionValues[1]);
                                tempMatrix.setValues(matrixValues);
                                currentSticker.setMatrix(tempMatrix);
                            }
                            else {
                                // The X-only path: with scale 0.6 in a 1920-tall view and an
                                // initial Y of 0, Y stays at 960 × 0.4 = 384.
                                float[] matrixValues = new float[9];
                                Matrix tempMatrix = currentSticker.getMatrix();
                                tempMatrix.getValues(matrixValues);
                                matrixValues[Matrix.MTRANS_X] = Float.parseFloat(positionValues[0]);
                                tempMatrix.setValues(matrixValues);
                                currentSticker.setMatrix(tempMatrix);
                            }
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getStyleItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Alignment offsets are applied before the fontSize scale, as in the
                            // other offset-then-scale branches.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // The fontSize scale pivots on the view centre, so texts at the centre
                            // stay put and texts away from it move in proportion.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getStyleItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("geomatric")) {
                // This branch matches the name spelled "geomatric"; applyLogoColor compares
                // against the same text, so a change of name must be made in both places.
                for (int index = 0; index < logoData.getCategories().getGeometricItems().size(); index++) {

                    if (logoData.getCategories().getGeometricItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // Drawables for this category use the geo_logo_ prefix.
                        int id = context.getResources().getIdentifier("geo_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getGeometricItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Scale about the view centre first; the offset below then overwrites
                            // both translations, so the scale changes only the logo's size.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getGeometricItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getGeometricItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Both translations come from positions, e.g. "{40,90}" puts the
                            // scaled logo's translation at (40, 90) whatever the view size.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getGeometricItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Alignment offsets set both axes before the fontSize scale that
                            // follows.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Scaling after the offset: X 600 with s 1.5 and px 540 gives 540 +
                            // 1.5 × 60 = 630.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getGeometricItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("vintage")) {
                // Vintage: ids matched as in basic, with drawables named by the vintage_logo_
                // prefix.
                for (int index = 0; index < logoData.getCategories().getVintageItems().size(); index++) {

                    if (logoData.getCategories().getVintageItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("vintage_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getVintageItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Logo scaled by the item's scale about the view centre; the offset
                            // that follows replaces the translation this produces.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getVintageItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getVintageItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Both translations overwritten from positions, so only the scale
                            // factors survive from the previous step.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getVintageItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Text offset on both axes before its fontSize scale.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Same pivot rule as elsewhere: the scale moves the offset relative to
                            // the view centre.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getVintageItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("minimal")) {
                // Minimal: ids matched as in basic, with drawables named by the mini_logo_ prefix.
                for (int index = 0; index < logoData.getCategories().getMinimalItems().size(); index++) {

                    if (logoData.getCategories().getMinimalItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("mini_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getMinimalItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Logo scaled about the view centre by the item's scale value.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getMinimalItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getMinimalItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Both translations come from positions after the scale, so the logo
                            // sits exactly at the given offset.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getMinimalItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Alignment offset on both axes first; the fontSize scale below then
                            // shifts it.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // fontSize 1 keeps the alignment point exactly; any other value moves
                            // the text toward or away from the view centre.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getMinimalItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }

            else if (!category.isEmpty() && category.equalsIgnoreCase("abstract")) {
                // Abstract: ids matched as in basic, but the drawable prefix is mega1_logo_,
                // unrelated to the category name.
                for (int index = 0; index < logoData.getCategories().getAbstractItems().size(); index++) {

                    if (logoData.getCategories().getAbstractItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // A missing mega1_logo_ resource yields id 0; if decoding then returns
                        // null, only the logo is skipped.
                        int id = context.getResources().getIdentifier("mega1_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getAbstractItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Logo scaled about the view centre before its translation is
                            // replaced.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getAbstractItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getAbstractItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Both translations from positions, as in the geomatric, vintage and
                            // minimal branches.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            stickerView.addSticker(currentSticker);
                        }

                        for (int indexText = 0; indexText < logoData.getCategories().getAbstractItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Alignment offsets before the fontSize scale.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Text scaled by fontSize about the view centre after its offset.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getAbstractItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("health")) {
                // Health: ids matched as in basic, drawables named by the health_logo_ prefix,
                // with placement deferred by one second like the food branch.
                for (int index = 0; index < logoData.getCategories().getHealthItems().size(); index++) {

                    if (logoData.getCategories().getHealthItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        int id = context.getResources().getIdentifier("health_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getHealthItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // This scale is visible only until the callback below, which replaces
                            // the whole matrix one second later.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Added at the scaled matrix; the template placement comes later.
                            stickerView.addSticker(currentSticker);
                            // Target matrix built from the item's translate, scale and skew
                            // values, independent of the scale just applied.
                            final Matrix transform = new Matrix();
                            float[] values = new float[9];
                            // Fractional translation: translateX 0.3 on a display 1080 pixels wide
                            // gives 324 pixels.
                            values[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getTranslateX()) * display.getWidth();
                            values[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getTranslateY()) * display.getHeight();
                            // Explicit scale factors set directly in the matrix, with no pivot, so
                            // they do not shift the translation.
                            values[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getScaleX());
                            values[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getScaleY());
                            values[Matrix.MPERSP_0] = 0;
                            values[Matrix.MPERSP_1] = 0;
                            values[Matrix.MPERSP_2] = 1;
                            values[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getSkewX());
                            values[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(index).getLogo().getSkewY());
                            transform.setValues(values);
                            // Handler bound to the calling thread's Looper, as in the food branch.
                            Handler handler = new Handler();

                            // After 1000 ms the logo's matrix is set to transform; whatever it
                            // held before is not read.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentSticker.setMatrix(transform);
                                }
                            }, 1000);

                        }

                        // Health texts are scaled by fontSize and added, then replaced by the
                        // delayed pass scheduled with the last text.
                        for (int indexText = 0; indexText < logoData.getCategories().getHealthItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Locked list entry for the text. Unlike the other branches, no layer
                            // index is set on it here.
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // The fontSize scale shows only until the delayed pass, which gives
                            // each row's text sticker a fully new matrix.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Added with the one-argument addSticker, as in the food and Sport
                            // branches.
                            stickerView.addSticker(stickerLayer);
                            // The delayed pass is scheduled only while handling the last text, so
                            // all texts are in the view first.
                            if(indexText==logoData.getCategories().getHealthItems().get(index).getText().size()-1){
                                // Final copy of index so the anonymous Runnable can capture it.
                                final int categoryIndex=index;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Row r is applied to entry r of the view's text-sticker
                                        // list, which must hold this item's texts first and in row
                                        // order.
                                        for (int textRow = 0; textRow < logoData.getCategories().getHealthItems().get(categoryIndex).getText().size(); textRow++) {
                                            Matrix tempMatrix = new Matrix();
                                            float[] matrixValues = new float[9];
                                            // Fractional translation for the text: translateX 0.5
                                            // on a 720-pixel display gives 360 pixels.
                                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getTranslateX()) * display.getWidth();
                                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getTranslateY()) * display.getHeight();
                                            matrixValues[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getScaleX());
                                            matrixValues[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getScaleY());
                                            matrixValues[Matrix.MPERSP_0] = 0;
                                            matrixValues[Matrix.MPERSP_1] = 0;
                                            matrixValues[Matrix.MPERSP_2] = 1;
                                            matrixValues[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getSkewX());
                                            matrixValues[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getHealthItems().get(itemIndex).getText().get(textRow).getSkewY());
                                            tempMatrix.setValues(matrixValues);
                                            // Skips placement only when the view has no text
                                            // stickers; an index beyond the list throws outside
                                            // buildLogo's try.
                                            if (stickerView.getTextSticker() != null && stickerView.getTextSticker().size() > 0) {
                                                stickerView.getTextSticker().get(textRow).setMatrix(tempMatrix);
                                            }
                                            // A single redraw after the last row's matrix is set.
                                            if (textRow == logoData.getCategories().getHealthItems().get(categoryIndex).getText().size() - 1) {
                                                stickerView.postInvalidate();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            else if (!category.isEmpty() && category.equalsIgnoreCase("Sport")) {
                // equalsIgnoreCase lets "sport" or "SPORT" select this branch as well. Ids matched
                // as in basic, drawables named by the sport_logo_ prefix.
                for (int index = 0; index < logoData.getCategories().getSportsItems().size(); index++) {

                    if (logoData.getCategories().getSportsItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // A missing sport_logo_ resource gives id 0 from getIdentifier.
                        int id = context.getResources().getIdentifier("sport_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getSportsItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            // Logo wrapped in a density-aware BitmapDrawable.
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Added at its initial matrix; its template placement arrives one
                            // second later.
                            stickerView.addSticker(currentSticker);
                            // Target matrix built from scratch from the item's translate, scale
                            // and skew values.
                            final Matrix transform = new Matrix();
                            float[] values = new float[9];
                            // translateX 0.5 on a display 720 pixels wide gives 360 pixels.
                            values[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getTranslateX()) * display.getWidth();
                            values[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getTranslateY()) * display.getHeight();
                            values[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getScaleX());
                            values[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getScaleY());
                            values[Matrix.MPERSP_0] = 0;
                            values[Matrix.MPERSP_1] = 0;
                            values[Matrix.MPERSP_2] = 1;
                            values[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getSkewX());
                            values[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(index).getLogo().getSkewY());
                            transform.setValues(values);
                            // Handler on the calling thread's Looper.
                            Handler handler = new Handler();

                            // After 1000 ms the logo's matrix is set to transform, whatever
                            // happened to the logo meanwhile.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentSticker.setMatrix(transform);
                                }
                            }, 1000);

                        }

                        // Sport texts get no offset or scale while being built; the delayed pass
                        // gives them all their placement.
                        for (int indexText = 0; indexText < logoData.getCategories().getSportsItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            // Built with the activity's default shadow values and the text colour
                            // from the template.
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Added with the one-argument addSticker at its default matrix.
                            stickerView.addSticker(stickerLayer);
                            // The delayed pass is scheduled once, with the last text.
                            if(indexText==logoData.getCategories().getSportsItems().get(index).getText().size()-1){
                                // Final copy of index for capture by the Runnable.
                                final int categoryIndex=index;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Row r goes to entry r of the view's text-sticker list,
                                        // so the list order must match the item's text order.
                                        for (int textRow = 0; textRow < logoData.getCategories().getSportsItems().get(categoryIndex).getText().size(); textRow++) {
                                            Matrix tempMatrix = new Matrix();
                                            float[] matrixValues = new float[9];
                                            // translateX is a fraction of the display width, e.g.
                                            // 0.2 on 1080 gives 216 pixels.
                                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getTranslateX()) * display.getWidth();
                                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getTranslateY()) * display.getHeight();
                                            matrixValues[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getScaleX());
                                            matrixValues[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getScaleY());
                                            matrixValues[Matrix.MPERSP_0] = 0;
                                            matrixValues[Matrix.MPERSP_1] = 0;
                                            matrixValues[Matrix.MPERSP_2] = 1;
                                            matrixValues[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getSkewX());
                                            matrixValues[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getSportsItems().get(itemIndex).getText().get(textRow).getSkewY());
                                            tempMatrix.setValues(matrixValues);
                                            // Guard skips only an empty or null list; it does not
                                            // check that row r exists.
                                            if (stickerView.getTextSticker() != null && stickerView.getTextSticker().size() > 0) {
                                                stickerView.getTextSticker().get(textRow).setMatrix(tempMatrix);
                                            }
                                            if (textRow == logoData.getCategories().getSportsItems().get(categoryIndex).getText().size() - 1) {
                                                stickerView.postInvalidate();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            else if (!category.isEmpty() && category.equalsIgnoreCase("entertainment")) {
                // Entertainment: ids matched as in basic, drawables named by the
                // entertainment_logo_ prefix, placement deferred by one second.
                for (int index = 0; index < logoData.getCategories().getEntertainmentItems().size(); index++) {

                    if (logoData.getCategories().getEntertainmentItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // Drawable looked up by the entertainment_logo_ name and the resource type
                        // in R.string.drawable.
                        int id = context.getResources().getIdentifier("entertainment_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getEntertainmentItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Offsets from positions are applied before adding, but last only
                            // until the callback replaces the whole matrix one second later.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            // The logo is in the view at the offset position until the delayed
                            // matrix arrives.
                            stickerView.addSticker(currentSticker);
                            // Target matrix from the item's translate, scale and skew values,
                            // perspective row 0, 0, 1.
                            final Matrix transform = new Matrix();
                            float[] values = new float[9];
                            values[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getTranslateX()) * display.getWidth();
                            values[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getTranslateY()) * display.getHeight();
                            values[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getScaleX());
                            values[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getScaleY());
                            values[Matrix.MPERSP_0] = 0;
                            values[Matrix.MPERSP_1] = 0;
                            values[Matrix.MPERSP_2] = 1;
                            values[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getSkewX());
                            values[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(index).getLogo().getSkewY());
                            transform.setValues(values);
                            Handler handler = new Handler();

                            // After 1000 ms the logo's matrix is set to transform.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    currentSticker.setMatrix(transform);
                                }
                            }, 1000);

                        }

                        // Entertainment texts get no offset or scale before the delayed pass.
                        for (int indexText = 0; indexText < logoData.getCategories().getEntertainmentItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            // Built with the template colour and the default shadow values
                            // restored for this pass.
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // Added with the two-argument addSticker, unlike the food, health and
                            // Sport branches.
                            stickerView.addSticker(stickerLayer, 1);
                            // Delayed pass scheduled with the last text, once every text is in the
                            // view.
                            if(indexText==logoData.getCategories().getEntertainmentItems().get(index).getText().size()-1){
                                final int categoryIndex=index;
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Row r goes to entry r of the view's text-sticker list.
                                        for (int textRow = 0; textRow < logoData.getCategories().getEntertainmentItems().get(categoryIndex).getText().size(); textRow++) {
                                            Matrix tempMatrix = new Matrix();
                                            float[] matrixValues = new float[9];
                                            matrixValues[Matrix.MTRANS_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getTranslateX()) * display.getWidth();
                                            matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getTranslateY()) * display.getHeight();
                                            matrixValues[Matrix.MSCALE_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getScaleX());
                                            matrixValues[Matrix.MSCALE_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getScaleY());
                                            matrixValues[Matrix.MPERSP_0] = 0;
                                            matrixValues[Matrix.MPERSP_1] = 0;
                                            matrixValues[Matrix.MPERSP_2] = 1;
                                            matrixValues[Matrix.MSKEW_X] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getSkewX());
                                            matrixValues[Matrix.MSKEW_Y] = Float.parseFloat(logoData.getCategories().getEntertainmentItems().get(itemIndex).getText().get(textRow).getSkewY());
                                            tempMatrix.setValues(matrixValues);
                                            // Skips placement only when the view's text-sticker
                                            // list is null or empty.
                                            if (stickerView.getTextSticker() != null && stickerView.getTextSticker().size() > 0) {
                                                stickerView.getTextSticker().get(textRow).setMatrix(tempMatrix);
                                            }
                                            if (textRow == logoData.getCategories().getEntertainmentItems().get(categoryIndex).getText().size() - 1) {
                                                stickerView.postInvalidate();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("doodle")) {
                // Doodle: ids matched as in basic, but the drawable prefix is mega2_logo_.
                for (int index = 0; index < logoData.getCategories().getDoodleItems().size(); index++) {

                    if (logoData.getCategories().getDoodleItems().get(index).getLogo().getId().equalsIgnoreCase("" + logoId)) {
                        itemIndex = index;
                        // Drawable resolved by the mega2_logo_ name; 0 when absent.
                        int id = context.getResources().getIdentifier("mega2_logo_" + logoId, context.getResources().getString(R.string.drawable), context.getPackageName());
                        positionValues = logoData.getCategories().getDoodleItems().get(index).getLogo().getPositions().replace("{", "").replace("}", "").split(",");
                        logoBitmap = ImageHelper.decodeSampledResource(context.getResources(), id, 300, 300);
                        if (logoBitmap != null) {
                            currentSticker = new DrawableSticker(new BitmapDrawable(context.getResources(), logoBitmap));
                            // Logo scaled about the view centre by the item's scale value.
                            currentSticker.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getDoodleItems().get(itemIndex).getLogo().getScale()),
                                    Float.parseFloat(logoData.getCategories().getDoodleItems().get(itemIndex).getLogo().getScale()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Both translations overwritten from positions, leaving only the scale
                            // factors from the previous step.
                            applyDrawableOffset(currentSticker, positionValues[0], positionValues[1]);
                            stickerView.addSticker(currentSticker);
                          }

                        for (int indexText = 0; indexText < logoData.getCategories().getDoodleItems().get(index).getText().size(); indexText++) {
                            resetEditorState();
                            ((LogoMakerActivity) context).typeface = Typeface.createFromAsset(context.getAssets(), logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getFontName().trim());
                            textPositionValues = logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getAlignment().replace("{", "").replace("}", "").split(",");
                            ((LogoMakerActivity) context).textColor = Color.argb(255,
                                    (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                    (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                    (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue());
                            stickerLayer = new TextSticker(context)
                                    .setColors(((LogoMakerActivity) context).textColor, ((LogoMakerActivity) context).textColor)
                                    .setText(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getContent())
                                    .setTypeface(((LogoMakerActivity) context).typeface)
                                    .setShadow(0.0f, 0.0f, ((LogoMakerActivity) context).shadowProgress / 5, ((LogoMakerActivity) context).shadowColor)
                                    .setFontName(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getFontName().trim())
                                    .setColor(Color.argb(255,
                                            (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getRed(),
                                            (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getGreen(),
                                            (int) logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getTextColor().getBlue()))
                                    .build();
                            // Text offset on both axes from alignment, before the fontSize scale.
                            applyTextOffset(stickerLayer, textPositionValues[0], textPositionValues[1]);
                            OverlayItem item = new OverlayItem();
                            item.setLocked(true);
                            item.setCaption(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            item.setThumbnail(null);
                            ((LogoMakerActivity) context).editIndex = indexText;
                            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
                            ((LogoMakerActivity) context).fontFileName = logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getFontName().trim();
                            ((LogoMakerActivity) context).currentText = logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getContent().trim();
                            ((LogoMakerActivity) context).shadowProgress *= 5;
                            ((LogoMakerActivity) context).fontNames.add(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getContent().trim());
                            ((LogoMakerActivity) context).textItems.add(item);
                            // fontSize 2 with pivot 960 moves a Y of 800 to 960 + 2 × (800 − 960)
                            // = 640.
                            stickerLayer.getMatrix().postScale(Float.parseFloat(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getFontSize()), Float.parseFloat(logoData.getCategories().getDoodleItems().get(itemIndex).getText().get(indexText).getFontSize()), stickerView.getWidth() / 2, stickerView.getHeight() / 2);
                            // Added after its final matrix is set.
                            stickerView.addSticker(stickerLayer, 1);
                        }
                    }
                }
            }
            // A fill colour of 0 (fully transparent black) counts as unset and takes textColor.
            // After a build with texts, that holds the last text's template colour; with no text
            // built it is whatever the activity already had.
            if (((LogoMakerActivity) context).fillColor == 0)
                ((LogoMakerActivity) context).fillColor = ((LogoMakerActivity) context).textColor;
            // The stroke colour follows the same rule: 0 means unset and is replaced by textColor.
            if (((LogoMakerActivity) context).strokeColor == 0)
                ((LogoMakerActivity) context).strokeColor = ((LogoMakerActivity) context).textColor;

            // A trailing locked "+ Add Text" entry is appended after the template's texts, even
            // when no category or item matched, as long as nothing above threw.
            OverlayItem item = new OverlayItem();
            item.setLocked(true);
            item.setCaption("+ Add Text");
            item.setThumbnail(null);
            // Layer index for the trailing entry comes from currentCount at this moment.
            item.setLayerIndex(((LogoMakerActivity) context).currentCount);
            ((LogoMakerActivity) context).textItems.add(item);
            // One redraw request for everything added; enableCopy follows as the last step of a
            // build that did not throw.
            stickerView.postInvalidate();
            ((LogoMakerActivity) context).enableCopy();
        }

        catch (Exception e) {
            // Failures are printed to standard error only; the caller gets no signal, and whatever
            // was added before the failure stays in the view and in the activity's lists.
            e.printStackTrace();
        }
    }

    /**
     * Overwrites both translation entries of the sticker's matrix with the parsed offsets and
     * keeps scale and skew. For example, a matrix scaled to 0.6 with translation (216, 384) given
     * offsets "40" and "90" ends with scale 0.6 and translation (40, 90). A non-numeric offset
     * throws NumberFormatException before anything is written back, so the matrix stays untouched.
     */
    private void applyDrawableOffset(DrawableSticker currentSticker, String offsetX, String offsetY) {
        float[] matrixValues = new float[9];
        Matrix tempMatrix = currentSticker.getMatrix();
        tempMatrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] = Float.parseFloat(offsetX);
        matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(offsetY);
        tempMatrix.setValues(matrixValues);
        currentSticker.setMatrix(tempMatrix);
    }

    /**
     * Same translation edit as applyDrawableOffset, for a TextSticker. Callers apply it before the
     * fontSize scale, so that scale then moves the offset relative to the view centre rather than
     * leaving it exact.
     */
    private void applyTextOffset(TextSticker textSticker, String offsetX, String offsetY) {
        float[] matrixValues = new float[9];
        Matrix tempMatrix = textSticker.getMatrix();
        tempMatrix.getValues(matrixValues);
        matrixValues[Matrix.MTRANS_X] = Float.parseFloat(offsetX);
        matrixValues[Matrix.MTRANS_Y] = Float.parseFloat(offsetY);
        tempMatrix.setValues(matrixValues);
        textSticker.setMatrix(tempMatrix);
    }

    /**
     * Puts the activity's text-editing state back to fixed defaults before each text is built.
     * Both seek bars go to 0, shadow and stroke progress to 0, and textColor to opaque black
     * (Color.BLACK). shadowColor is set to that same colour. It also sets the autoApply, firstRun,
     * customCrop and textMatchesFont flags. It runs once per text, so after a build the activity holds
     * these defaults with only the values the last text overwrote.
     */
    private void resetEditorState() {
        ((LogoMakerActivity) context).shadowSeekbarTab1.setProgress(0);
        ((LogoMakerActivity) context).stokesSeekbarTab1.setProgress(0);
        ((LogoMakerActivity) context).shadowColor = Color.BLACK;
        ((LogoMakerActivity) context).shadowProgress = 0;
        ((LogoMakerActivity) context).strokeProgress = 0;
        ((LogoMakerActivity) context).textColor = Color.BLACK;
        ((LogoMakerActivity) context).autoApply = true;
        ((LogoMakerActivity) context).firstRun = false;
        ((LogoMakerActivity) context).customCrop = true;
        ((LogoMakerActivity) context).textMatchesFont = true;
    }

    /**
     * Tints the view's current sticker with the matched item's logo colour and hands the resulting
     * bitmap to the activity. It acts only once the view holds more stickers than
     * LogoMakerActivity.stickerLimit; otherwise it returns without effect. It depends on itemIndex
     * from the build, so it must be called on the instance that built the template. The
     * currentSticker parameter is passed only to addTextLayerItem; the tint itself reads
     * stickerView.getCurrentSticker().
     */
    public void applyLogoColor(Sticker currentSticker) {
        // Strictly greater: with a limit of 2, the tint runs only from the third sticker on.
        if (stickerView.stickers.size() > LogoMakerActivity.stickerLimit) {
            // The branch names match those in buildLogo. Ready uses itemIndex directly; the
            // decrement of logoId during the build already chose it.
            if (!category.isEmpty() && category.equalsIgnoreCase("ready")) {
                // Worked case: logo colour red 255.0, green 128.6, blue 0 gives Color.argb(255,
                // 255, 128, 0), which is 0xFFFF8000. frameIndex is a static ImageHelper field, so
                // this colour is shared with other code that reads it.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getReadyItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getReadyItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getReadyItems().get(itemIndex).getLogo().getColor().getBlue());
                // The colour is wrapped in a ColorDrawable because drawableToBitmap takes the
                // sticker together with a drawable.
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                // tintedBitmap is static, so the last tint stays reachable from other classes
                // until overwritten.
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("basic")) {
                // Basic follows the same three steps as every branch here: opaque ARGB from the
                // item's logo colour, a ColorDrawable around it, and a bitmap rendered from the
                // view's current sticker.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getBasicItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getBasicItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getBasicItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("badge")) {
                // Badge colour comes from the item at itemIndex, the one the build matched by id.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getBadgeItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getBadgeItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getBadgeItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("food")) {
                // The tint reads the view's current sticker, not the template's positions, so the
                // delayed food placement does not affect it.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getFoodItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getFoodItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getFoodItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("photography")) {
                // Photography colour taken from the matched item's logo colour, channels truncated
                // to whole numbers.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getPhotographyItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
           else if (!category.isEmpty() && category.equalsIgnoreCase("rounded")) {
                // Rounded colour, built the same way; the alpha is fixed at 255 whatever the
                // template holds.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getRoundedItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getRoundedItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getRoundedItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("flat")) {
                // Flat colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getFlatItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getFlatItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getFlatItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("style")) {
                // Style colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getStyleItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getStyleItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getStyleItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("abstract")) {
                // Abstract colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getAbstractItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getAbstractItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getAbstractItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("doodle")) {
                // Doodle colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getDoodleItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getDoodleItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getDoodleItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("geomatric")) {
                // Uses the same "geomatric" spelling as buildLogo, so both select the same
                // category.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getGeometricItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getGeometricItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getGeometricItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("minimal")) {
                // Minimal colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getMinimalItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getMinimalItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getMinimalItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("health")) {
                // Health colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getHealthItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getHealthItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getHealthItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("Sport")) {
                // "Sport" is compared ignoring case, as in buildLogo.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getSportsItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getSportsItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getSportsItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("entertainment")) {
                // Entertainment colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getEntertainmentItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            else if (!category.isEmpty() && category.equalsIgnoreCase("vintage")) {
                // Vintage colour from the matched item.
                ImageHelper.frameIndex = Color.argb(255,
                        (int) logoData.getCategories().getVintageItems().get(itemIndex).getLogo().getColor().getRed(),
                        (int) logoData.getCategories().getVintageItems().get(itemIndex).getLogo().getColor().getGreen(),
                        (int) logoData.getCategories().getVintageItems().get(itemIndex).getLogo().getColor().getBlue());
                colorDrawable = new ColorDrawable(ImageHelper.frameIndex);
                tintedBitmap = ImageHelper.drawableToBitmap(stickerView.getCurrentSticker(), colorDrawable);
                ((LogoMakerActivity) context).setStickerBitmap(tintedBitmap);
            }
            // Copied after the chain, so when no branch matched, logoCounter takes the frameIndex
            // left over from an earlier call.
            ImageHelper.logoCounter = ImageHelper.frameIndex;

            // If the activity's item count plus one equals the view's text-sticker count, only
            // customCrop is cleared; otherwise the sticker passed in goes to addTextLayerItem. For
            // example, 3 items with 4 text stickers clears customCrop, while 3 items with 3 text
            // stickers adds a layer item.
            if (((LogoMakerActivity) context).textItems.size() + 1 == stickerView.getTextSticker().size()) {
                ((LogoMakerActivity) context).customCrop = false;
            } else {
                ((LogoMakerActivity) context).addTextLayerItem(currentSticker);
            }
        }

    }
}
