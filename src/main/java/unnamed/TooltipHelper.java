/*
 * Creates the Tooltip objects that label an editing screen's controls and keeps them in fields, so
 * dismissTooltips can reach them later. The first constructor picks its set by mode through
 * addModeTooltips, and the second builds the layer-screen set through addLayerTooltips; both sets
 * end with addEditTooltips' undo, redo and copy tips. copyTip then gets a touch listener. A touch
 * inside previewImage opens SaveShareActivity, and a touch elsewhere dismisses the tips and hides
 * container. The static tipShown flag is shared by all instances, so the launch happens only while
 * it is still 0.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenchtose.tooltip.Tooltip;
import com.valteza.mobilogomaker.SaveShareActivity;

public class TooltipHelper {

    /**
     * Static, so one value serves every TooltipHelper. It is 0 until a touch inside the preview
     * launches SaveShareActivity, then 1, and none of the listeners sets it back.
     */
    public static int tipShown = 0;

    private Context context;
    private ImageView colorButton;
    private ImageView textStyleButton;

    private TextView fillAnchor;
    private TextView strokeAnchor;
    private TextView colorChangeAnchor;
    private TextView textureAnchor;
    private TextView blurAnchor;
    private TextView layerOrderAnchor;
    private TextView fullscreenButton;
    private TextView swipeAnchor;

    private TabLayout categoryTabs;
    private ImageView layersButton;
    private ImageView adjustButton;
    private ImageView saveButton;
    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView copyButton;

    /**
     * Each tip field stays null unless the active set builds it, which is why dismissTooltips
     * checks every one before use.
     */
    private Tooltip colorTip;
    private Tooltip strokeTip;
    private Tooltip colorChangeTip;
    private Tooltip textureTip;
    private Tooltip blurTip;
    /**
     * Built only in mode 1. Mode 2 and the layer screen reuse saveView but not saveTip.
     */
    private Tooltip saveTip;
    private Tooltip layerVisibilityTip;
    private Tooltip layerOrderTip;
    private Tooltip fullscreenTip;
    private Tooltip categoryTip;
    private Tooltip adjustTip;
    private Tooltip undoTip;
    private Tooltip redoTip;
    private Tooltip copyTip;

    private RelativeLayout anchorLayout;
    /**
     * Left at 0 by the layer-screen constructor, which never calls addModeTooltips.
     */
    private int mode            ;
    private View strokeView;
    private View fullscreenView;
    private View colorView;
    private View textureView;
    private View blurView;
    private View saveView;
    private View swipeView;
    private View undoView;
    private View redoView;
    private View copyView;
    private LayoutInflater inflater;
    private FrameLayout container;
    private ImageView previewImage;

    /**
     * mode picks the tip set in addModeTooltips: 1, 2, 4 or 5. Any other value creates no
     * tooltips and leaves copyTip null. In mode 5, tabs is required, while fullscreenButton and
     * swipeAnchor may be null.
     */
    public TooltipHelper(Context ctx, FrameLayout container, RelativeLayout anchorLayout,
                         TextView strokeAnchor, TextView fillAnchor, TextView colorChange,
                         TextView textureChange, TextView blurChange, ImageView textStyleButton,
                         ImageView colorButton, ImageView adjustButton, TextView fullscreenButton,
                         TabLayout tabs, TextView swipeAnchor, ImageView previewImage,
                         ImageView saveButton, int mode, ImageView undo, ImageView redo, ImageView copy) {

        this.context = ctx;

        this.container = container;
        this.anchorLayout = anchorLayout;

        this.strokeAnchor = strokeAnchor;
        this.fillAnchor = fillAnchor;
        this.colorChangeAnchor = colorChange;
        this.textureAnchor = textureChange;
        this.blurAnchor = blurChange;
        this.textStyleButton = textStyleButton;
        this.colorButton = colorButton;
        // adjustButton is the anchor for the mode 4 "Adjust settings" tip.
        this.adjustButton = adjustButton;
        this.fullscreenButton = fullscreenButton;
        this.categoryTabs = tabs;
        this.swipeAnchor = swipeAnchor;
        this.previewImage = previewImage;
        this.saveButton = saveButton;

        this.mode = mode;

        this.undoButton = undo;
        this.redoButton = redo;
        this.copyButton = copy;


        // The inflater must exist before addModeTooltips runs, since every tip body is inflated
        // through it.
        inflater = LayoutInflater.from(ctx);

        // Runs last, after all anchors and previewImage are assigned, because the tips and the
        // touch listener read those fields.
        addModeTooltips();

    }

    /**
     * Entry point for the layer screen. It sets only the preview, container, anchor layout, layer
     * anchors and edit anchors, leaving every mode-specific anchor and tip null.
     */
    public TooltipHelper(Context ctx, ImageView preview, FrameLayout container, RelativeLayout anchorLayout, ImageView layers, TextView layerOrder, ImageView undo, ImageView redo, ImageView copy) {

        this.context = ctx;

        this.previewImage = preview;
        this.container = container;
        this.anchorLayout = anchorLayout;

        this.layersButton = layers;
        this.layerOrderAnchor = layerOrder;

        this.undoButton = undo;
        this.redoButton = redo;
        this.copyButton = copy;


        inflater = LayoutInflater.from(ctx);

        addLayerTooltips();

    }


    /**
     * Builds the undo, redo and copy tips. Each uses a fresh default_tooltip view with its own
     * text, anchored on its button through the same Tooltip.a chain of calls.
     */
    private void addEditTooltips(){
        undoView = inflater.inflate(R.layout.default_tooltip, null);
        ((TextView)undoView.findViewById(R.id.tooltip_content)).setText("Undo");
        undoTip = new Tooltip.a(context)
                .a(undoButton,3)
                .a(undoView)
                .a(anchorLayout)
                .a(true)
                .b();

        redoView = inflater.inflate(R.layout.default_tooltip, null);
        ((TextView)redoView.findViewById(R.id.tooltip_content)).setText("Redo");
        redoTip = new Tooltip.a(context)
                .a(redoButton,3)
                .a(redoView)
                .a(anchorLayout)
                .a(true)
                .b();

        copyView = inflater.inflate(R.layout.default_tooltip, null);
        ((TextView)copyView.findViewById(R.id.tooltip_content)).setText("Copy");
        copyTip = new Tooltip.a(context)
                .a(copyButton,3)
                .a(copyView)
                .a(anchorLayout)
                .a(true)
                .b();
    }


    /**
     * Mode 1 builds six tips on fill, stroke, color change, texture, blur and save; 2 builds two
     * on the text style and color buttons; 4 builds one on adjustButton; 5 builds up to three for
     * fullscreen, category tabs and swipe. Each branch then calls addEditTooltips and attaches the
     * same touch listener to copyTip.
     */
    private void addModeTooltips(){

        if(mode == 1){

            // The color picker tip layout is used with its text as inflated. strokeView likewise
            // gets no text set, unlike the other default_tooltip views.
            fullscreenView = inflater.inflate(R.layout.tooltip_activity_one_color_picker, null);
            strokeView = inflater.inflate(R.layout.default_tooltip, null);

            // colorTip shows fullscreenView, not colorView; colorView belongs to colorChangeTip
            // below.
            colorTip = new Tooltip.a(context)
                    .a(fillAnchor, 1)
                    .a(fullscreenView)
                    .a(anchorLayout)
                    .a(true)
                    .b();

            strokeTip = new Tooltip.a(context)
                    .a(strokeAnchor, 3)
                    .a(strokeView)
                    .a(anchorLayout)
                    .a(true)
                    .b();


            // Each default_tooltip view gets its text through its tooltip_content child before its
            // Tooltip is built.
            colorView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)colorView.findViewById(R.id.tooltip_content)).setText("Change color");
            colorChangeTip = new Tooltip.a(context)
                    .a(colorChangeAnchor, 3)
                    .a(colorView)
                    .a(anchorLayout)
                    .a(true)
                    .b();



            textureView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)textureView.findViewById(R.id.tooltip_content)).setText("Texture");
            textureTip = new Tooltip.a(context)
                    .a(textureAnchor, 3)
                    .a(textureView)
                    .a(anchorLayout)
                    .a(true)
                    .b();



            blurView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)blurView.findViewById(R.id.tooltip_content)).setText("Blur");
            blurTip = new Tooltip.a(context)
                    .a(blurAnchor, 3)
                    .a(blurView)
                    .a(anchorLayout)
                    .a(true)
                    .b();



            saveView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)saveView.findViewById(R.id.tooltip_content)).setText("Save");
            saveTip = new Tooltip.a(context)
                    .a(saveButton, 3)
                    .a(saveView)
                    .a(anchorLayout)
                    .a(true)
                    .b();

            // Must run before the listener below, because copyTip is created inside it.
            addEditTooltips();

            // Tests the touch against previewImage's box. With the preview at x=100, y=200 and
            // size 300 by 400, a touch at (150, 650) fails since 650 exceeds 600, so the tips are
            // dismissed and container is hidden; a touch at (150, 500) passes. Returning true
            // consumes every event, so copyTip's own onTouchEvent is skipped.
            copyTip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getY() >= previewImage.getY() && event.getY() <= (previewImage.getY()+previewImage.getHeight()) && event.getX() >= previewImage.getX() && event.getX() <= (previewImage.getX()+ previewImage.getWidth())){
                        // Starts SaveShareActivity with ImageHelper.firstTitleKey set to 1, then
                        // sets tipShown so that later inside touches, from any instance, do
                        // nothing.
                        if(tipShown == 0){
                            Intent intent = new Intent(context, SaveShareActivity.class);
                            intent.putExtra(ImageHelper.firstTitleKey, 1);
                            context.startActivity(intent);
                            tipShown = 1;
                        }

                    }else{
                        // Dismisses the tips this helper built, then hides container. The fields
                        // still hold the Tooltip objects afterwards.
                        dismissTooltips();
                        container.setVisibility(View.GONE);
                    }
                    return true;


                }


            });
        }else if(mode == 2){

            // Mode 2 reuses the blurView and saveView fields and the two layer tip fields for its
            // text-style and color tips, which lets dismissTooltips reach them without new fields.
            blurView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)blurView.findViewById(R.id.tooltip_content)).setText("Change text style"+" or Double tab to edit text");
            layerVisibilityTip = new Tooltip.a(context)
                    .a(textStyleButton, 3)
                    .a(blurView)
                    .a(anchorLayout)
                    .a(true)
                    .b();



            saveView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)saveView.findViewById(R.id.tooltip_content)).setText("change color");
            layerOrderTip = new Tooltip.a(context)
                    .a(colorButton, 3)
                    .a(saveView)
                    .a(anchorLayout)
                    .a(true)
                    .b();


            addEditTooltips();

            copyTip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getY() >= previewImage.getY() && event.getY() <= (previewImage.getY()+previewImage.getHeight()) && event.getX() >= previewImage.getX() && event.getX() <= (previewImage.getX()+ previewImage.getWidth())){
                        if(tipShown == 0){
                            Intent intent = new Intent(context, SaveShareActivity.class);
                            intent.putExtra(ImageHelper.firstTitleKey, 1);
                            context.startActivity(intent);
                            tipShown = 1;
                        }

                    }else{
                        dismissTooltips();
                        container.setVisibility(View.GONE);
                    }
                    return true;


                }


            });
        }else if(mode == 4){

            // Stored in adjustTip, the same field mode 5 uses for its swipe tip; here it is
            // anchored on adjustButton.
            blurView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)blurView.findViewById(R.id.tooltip_content)).setText("Adjust settings");
            adjustTip = new Tooltip.a(context)
                    .a(adjustButton, 3)
                    .a(blurView)
                    .a(anchorLayout)
                    .a(true)
                    .b();

            addEditTooltips();

            // In mode 4, only adjustTip and the edit tips are non-null when this listener
            // dismisses.
            copyTip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getY() >= previewImage.getY() && event.getY() <= (previewImage.getY()+previewImage.getHeight()) && event.getX() >= previewImage.getX() && event.getX() <= (previewImage.getX()+ previewImage.getWidth())){
                        if(tipShown == 0){
                            Intent intent = new Intent(context, SaveShareActivity.class);
                            intent.putExtra(ImageHelper.firstTitleKey, 1);
                            context.startActivity(intent);
                            tipShown = 1;
                        }

                    }else{
                        dismissTooltips();
                        container.setVisibility(View.GONE);
                    }
                    return true;


                }


            });
        }else if(mode == 5){

            // The view with id left inside the reused color picker tip layout gets the pull-up
            // text.
            fullscreenView = inflater.inflate(R.layout.tooltip_activity_one_color_picker, null);
            ((TextView)fullscreenView.findViewById(R.id.left)).setText("Pull up for full screen view");
            // When fullscreenButton is null, fullscreenTip stays null and dismissTooltips skips
            // it.
            if(fullscreenButton != null) {
                fullscreenTip = new Tooltip.a(context)
                        .a(fullscreenButton, 1)
                        .a(fullscreenView)
                        .a(anchorLayout)
                        .a(true)
                        .b();
            }


            saveView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)saveView.findViewById(R.id.tooltip_content)).setText("Change categories");
            categoryTip = new Tooltip.a(context)
                    .a(categoryTabs, 3)
                    .a(saveView)
                    .a(anchorLayout)
                    .a(true)
                    .b();

            // swipeView is inflated and given its text even when swipeAnchor is null; only the
            // Tooltip is skipped then.
            swipeView = inflater.inflate(R.layout.default_tooltip, null);
            ((TextView)swipeView.findViewById(R.id.tooltip_content)).setText("Swipe right/left to change category");
            if(swipeAnchor != null) {
                // Uses the adjustTip field for the swipe tip and adds an a(20) step that the other
                // chains lack.
                adjustTip = new Tooltip.a(context)
                        .a(swipeAnchor, 3)
                        .a(swipeView)
                        .a(20)
                        .a(anchorLayout)
                        .a(true)
                        .b();
            }

            addEditTooltips();

            copyTip.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getY() >= previewImage.getY() && event.getY() <= (previewImage.getY()+previewImage.getHeight()) && event.getX() >= previewImage.getX() && event.getX() <= (previewImage.getX()+ previewImage.getWidth())){
                        if(tipShown == 0){
                            Intent intent = new Intent(context, SaveShareActivity.class);
                            intent.putExtra(ImageHelper.firstTitleKey, 1);
                            context.startActivity(intent);
                            tipShown = 1;
                        }

                    }else{
                        dismissTooltips();
                        container.setVisibility(View.GONE);
                    }
                    return true;


                }
            });
        }
    }

    /**
     * Builds the layer screen's two tips on layersButton and layerOrderAnchor, storing them in
     * layerVisibilityTip and layerOrderTip and reusing blurView and saveView for their bodies. It
     * then adds the edit tips and the shared copyTip listener.
     */
    private void addLayerTooltips(){

        blurView = inflater.inflate(R.layout.default_tooltip, null);
        ((TextView)blurView.findViewById(R.id.tooltip_content)).setText("Show hide "+ "\nlayers");
        layerVisibilityTip = new Tooltip.a(context)
                .a(layersButton, 3)
                .a(blurView)
                .a(anchorLayout)
                .a(true)
                .b();


        saveView = inflater.inflate(R.layout.default_tooltip, null);
        ((TextView)saveView.findViewById(R.id.tooltip_content)).setText("Move up/down "+"\nlayers");
        layerOrderTip = new Tooltip.a(context)
                .a(layerOrderAnchor, 3)
                .a(saveView)
                .a(anchorLayout)
                .a(true)
                .b();


        // Creates copyTip, which the next statement needs.
        addEditTooltips();

        copyTip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getY() >= previewImage.getY() && event.getY() <= (previewImage.getY()+previewImage.getHeight()) && event.getX() >= previewImage.getX() && event.getX() <= (previewImage.getX()+ previewImage.getWidth())){
                    if(tipShown == 0){
                        Intent intent = new Intent(context, SaveShareActivity.class);
                        intent.putExtra(ImageHelper.firstTitleKey, 1);
                        context.startActivity(intent);
                        tipShown = 1;
                    }

                }else{
                    dismissTooltips();
                    container.setVisibility(View.GONE);
                }
                return true;


            }


        });
    }


    /**
     * Calls a() on each of the fourteen tip fields that is not null; fields that a mode or screen
     * never built stay null and are skipped. No field is cleared, so a second call calls a() again
     * on the same objects.
     */
    public void dismissTooltips(){

        if(colorTip != null) {
            colorTip.a();
        }

        if(strokeTip != null) {
            strokeTip.a();
        }


        if(colorChangeTip != null) {
            colorChangeTip.a();
        }


        if(textureTip != null) {
            textureTip.a();
        }

        if(blurTip != null) {
            blurTip.a();
        }

        if(saveTip != null) {
            saveTip.a();
        }

        if(layerVisibilityTip != null) {
            layerVisibilityTip.a();
        }

        if(layerOrderTip != null) {
            layerOrderTip.a();
        }

        if(fullscreenTip != null) {
            fullscreenTip.a();
        }

        if(categoryTip != null) {
            categoryTip.a();
        }

        if(adjustTip != null) {
            adjustTip.a();
        }

        // undoTip, redoTip and copyTip are set whenever addEditTooltips ran. They are null only
        // when the first constructor got a mode outside 1, 2, 4 and 5.
        if(undoTip != null) {
            undoTip.a();
        }

        if(redoTip != null) {
            redoTip.a();
        }

        if(copyTip != null) {
            copyTip.a();
        }

    }
}
