/*
 * Connects LogoMakerActivity's view fields to views under a given root and sends taps on 55 of
 * those views to the activity's single onClick handler. The constructor first looks up each
 * field's view by id and class. It then walks CLICK_IDS, attaching one shared debouncing listener
 * and keeping each found view in clickViews at the same index. unbind() may run only once after
 * construction: it drops the target, nulls the activity's fields and detaches the listener from
 * every view in clickViews. A required id missing from the root, or a view of the wrong class,
 * makes the constructor throw part way through.
 */
package com.valteza.mobilogomaker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;
import com.valteza.mobilogomaker.utils.KeyboardEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the editor's views and routes taps on the views of its @OnClick list to onClick;
 * unbind() reverses all of it.
 */
public class LogoMakerActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose taps go to target.onClick, in the order their views fill clickViews; index 3 is
   * R.id.copy, so clickViews[3] holds the copy view. Some ids, such as pro_tab, gallery_tab and
   * download_adjust, are looked up only here and get no field. Others, such as copy, edittext and
   * tab1 to tab5, are also bound to a field and so are looked up twice. onClick receives the
   * tapped view, so it can only tell these apart by that view.
   */
  private static final int[] CLICK_IDS = {
      R.id.undo_text, R.id.color_text_tab, R.id.redo_text, R.id.copy, R.id.pro_tab, R.id.watercolor_option_tab1,
      R.id.watercolor_text_tab, R.id.keyboard_tab, R.id.gallery_tab, R.id.play_video, R.id.img_tutorial, R.id.text_tab,
      R.id.backTab, R.id.tab1, R.id.back_text, R.id.download_adjust, R.id.download_text, R.id.refresh_tranform_tab,
      R.id.horizantal_flip_tab, R.id.vertical_flip_tab, R.id.tranform_layout, R.id.brightness_layout, R.id.contrast_layout, R.id.saturation_layout,
      R.id.blur_layout, R.id.paint_tab, R.id.edittext, R.id.alignment_tab_right, R.id.alignment_tab_center, R.id.back_tab,
      R.id.increaseVertical, R.id.stokes_image, R.id.alignment_tab_text, R.id.shadow_tab, R.id.shadow_image, R.id.stokes_tab,
      R.id.increaseHorizantal, R.id.text_stokes_tab, R.id.alignment_tv, R.id.refresh_img, R.id.background_tab, R.id.opacity_tv_tab_style,
      R.id.download_tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.color_option_tab1,
      R.id.texture_option_tab1, R.id.blur_option_tab1, R.id.texture_text_tab, R.id.blur_text_tab, R.id.blackTransTab, R.id.transTab,
      R.id.whiteTransTab
  };

  /**
   * Set in the constructor and cleared first in unbind; null here means the binding is already
   * undone, which makes a second unbind throw.
   */
  private LogoMakerActivity target;

  /**
   * Parallel to CLICK_IDS: entry i is the view found for CLICK_IDS[i], kept only so unbind can
   * remove its listener. It is sized from CLICK_IDS, so the two arrays always have the same
   * length.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public LogoMakerActivity_ViewBinding(final LogoMakerActivity target, View source) {
    // The listener below uses the final parameter, not this field, because the parameter shadows
    // the field; clearing this field in unbind therefore does not stop the listener, and unbind
    // has to remove the listeners too.
    this.target = target;

    // Each lookup searches source by id, casts the view to the given class and assigns the
    // activity field. The quoted string names the field in the IllegalStateException thrown when
    // the id is absent or the view is another class. Lookups run in this order, so a failure
    // leaves the fields above it set and none below it.
    target.addTextRecyclerView = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'addTextRecyclerView'", RecyclerView.class);
    // The center, right and text alignment tabs are also in CLICK_IDS, so each of these views is
    // both a field and a click target.
    target.aligmentCenterTab = Utils.findRequiredViewAsType(source, R.id.alignment_tab_center, "field 'aligmentCenterTab'", ImageView.class);
    target.aligmentLeftTab = Utils.findRequiredViewAsType(source, R.id.alignment_tab_text, "field 'aligmentLeftTab'", ImageView.class);
    target.aligmentRightTab = Utils.findRequiredViewAsType(source, R.id.alignment_tab_right, "field 'aligmentRightTab'", ImageView.class);
    target.alignmentLayout = Utils.findRequiredViewAsType(source, R.id.alignment_layout, "field 'alignmentLayout'", LinearLayout.class);
    target.alignmentTab = Utils.findRequiredViewAsType(source, R.id.alignment_tv, "field 'alignmentTab'", ImageView.class);
    target.alignmentTextlayout = Utils.findRequiredViewAsType(source, R.id.alignment_textlay, "field 'alignmentTextlayout'", RelativeLayout.class);
    target.backTab = Utils.findRequiredViewAsType(source, R.id.backTab, "field 'backTab'", ImageView.class);
    target.backTab1 = Utils.findRequiredViewAsType(source, R.id.back_tab, "field 'backTab1'", ImageView.class);
    target.back_text = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'back_text'", ImageView.class);
    // backgroundOptionsLay holds the transparant_layout view, while the click-listed
    // background_tab is a separate view bound to backgroundTab1.
    target.backgroundOptionsLay = Utils.findRequiredViewAsType(source, R.id.transparant_layout, "field 'backgroundOptionsLay'", RelativeLayout.class);
    target.backgroundTab1 = Utils.findRequiredViewAsType(source, R.id.background_tab, "field 'backgroundTab1'", TextView.class);
    target.blackTransTab1 = Utils.findRequiredViewAsType(source, R.id.blackTransTab, "field 'blackTransTab1'", ImageView.class);
    target.blurOptionTab1 = Utils.findRequiredViewAsType(source, R.id.blur_option_tab1, "field 'blurOptionTab1'", TextView.class);
    target.blurOptiontext = Utils.findRequiredViewAsType(source, R.id.blur_text_tab, "field 'blurOptiontext'", TextView.class);
    // The blur controls come in two sets: option_scrollview_blur for the Tab1 field and
    // scrollview_blur for the text field. Texture and watercolor repeat this pairing, while color
    // has only the option_scrollview_color one.
    target.blurScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.option_scrollview_blur, "field 'blurScrollViewTab1'", CenterLockHorizontalScrollview.class);
    target.blurScrollViewtext = Utils.findRequiredViewAsType(source, R.id.scrollview_blur, "field 'blurScrollViewtext'", CenterLockHorizontalScrollview.class);
    target.blurTab = Utils.findRequiredViewAsType(source, R.id.blur_tab, "field 'blurTab'", ImageView.class);
    target.blur_layout = Utils.findRequiredViewAsType(source, R.id.blur_layout, "field 'blur_layout'", LinearLayout.class);
    target.blur_text = Utils.findRequiredViewAsType(source, R.id.blur_text, "field 'blur_text'", TextView.class);
    target.bottomTabsLay = Utils.findRequiredViewAsType(source, R.id.bottom_tabs_lay, "field 'bottomTabsLay'", LinearLayout.class);
    target.bottom_relative_layout = Utils.findRequiredViewAsType(source, R.id.bottom_relative_layout, "field 'bottom_relative_layout'", RelativeLayout.class);
    target.brightnessTab = Utils.findRequiredViewAsType(source, R.id.brightness_tab, "field 'brightnessTab'", ImageView.class);
    target.brightness_layout = Utils.findRequiredViewAsType(source, R.id.brightness_layout, "field 'brightness_layout'", LinearLayout.class);
    target.brightness_text = Utils.findRequiredViewAsType(source, R.id.brightness_text, "field 'brightness_text'", TextView.class);
    // canvas must be a RelativeLayout in the layout; declaring it as another ViewGroup makes this
    // cast fail at bind time.
    target.canvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'canvas'", RelativeLayout.class);
    target.colorOptionTab1 = Utils.findRequiredViewAsType(source, R.id.color_option_tab1, "field 'colorOptionTab1'", TextView.class);
    target.colorOptiontext = Utils.findRequiredViewAsType(source, R.id.color_text_tab, "field 'colorOptiontext'", TextView.class);
    target.colorScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.option_scrollview_color, "field 'colorScrollViewTab1'", CenterLockHorizontalScrollview.class);
    target.colorSelectorLayout = Utils.findRequiredViewAsType(source, R.id.color_selector_layout, "field 'colorSelectorLayout'", LinearLayout.class);
    // The field spelling differs from the id contrast_text_seekbar, so search by the id when
    // tracing this seekbar in the layout.
    target.constrastSeekbar = Utils.findRequiredViewAsType(source, R.id.contrast_text_seekbar, "field 'constrastSeekbar'", SeekBar.class);
    target.contrastTab = Utils.findRequiredViewAsType(source, R.id.contrast_tab, "field 'contrastTab'", ImageView.class);
    target.contrast_layout = Utils.findRequiredViewAsType(source, R.id.contrast_layout, "field 'contrast_layout'", LinearLayout.class);
    target.contrast_text = Utils.findRequiredViewAsType(source, R.id.contrast_text, "field 'contrast_text'", TextView.class);
    target.downloadTab1 = Utils.findRequiredViewAsType(source, R.id.download_tab1, "field 'downloadTab1'", ImageView.class);
    target.download_text = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'download_text'", ImageView.class);
    // edittext must be a KeyboardEditText or a subclass. It is also in CLICK_IDS, so a tap on it
    // reaches onClick as well.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", KeyboardEditText.class);
    target.fakelogo_img = Utils.findRequiredViewAsType(source, R.id.fakelogo_img, "field 'fakelogo_img'", ImageView.class);
    target.firsTabParent = Utils.findRequiredViewAsType(source, R.id.first_tab_parent, "field 'firsTabParent'", RelativeLayout.class);
    target.flipLayout = Utils.findRequiredViewAsType(source, R.id.flip_layout, "field 'flipLayout'", LinearLayout.class);
    target.fontScrollViewTab = Utils.findRequiredViewAsType(source, R.id.scrollview_font, "field 'fontScrollViewTab'", CenterLockHorizontalScrollview.class);
    target.forthTabParent = Utils.findRequiredViewAsType(source, R.id.forth_tab_parent, "field 'forthTabParent'", LinearLayout.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.horizantalFlipTab = Utils.findRequiredViewAsType(source, R.id.horizantal_flip_tab, "field 'horizantalFlipTab'", ImageView.class);
    // This binding only finds the two wheel RecyclerViews; it sets no adapter or layout manager on
    // them.
    target.horizantalWheelView = Utils.findRequiredViewAsType(source, R.id.horizantal_wheel_view, "field 'horizantalWheelView'", RecyclerView.class);
    target.imgTutorial = Utils.findRequiredViewAsType(source, R.id.img_tutorial, "field 'imgTutorial'", ImageView.class);
    target.increaseHorizantalTab = Utils.findRequiredViewAsType(source, R.id.increaseHorizantal, "field 'increaseHorizantalTab'", ImageView.class);
    target.increaseVerticalTab = Utils.findRequiredViewAsType(source, R.id.increaseVertical, "field 'increaseVerticalTab'", ImageView.class);
    target.keyboardTab = Utils.findRequiredViewAsType(source, R.id.keyboard_tab, "field 'keyboardTab'", ImageView.class);
    target.layersViewPager = Utils.findRequiredViewAsType(source, R.id.layers_view_pager, "field 'layersViewPager'", ViewPager.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
    target.mCopy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'mCopy'", ImageView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    // opacitySeekbarTab1 holds brightness_style_seekbar_tab1, while opacity_style_seekbar_tab1 two
    // lines down has its own field; match these seekbars by id, not by field name.
    target.opacitySeekbarTab1 = Utils.findRequiredViewAsType(source, R.id.brightness_style_seekbar_tab1, "field 'opacitySeekbarTab1'", SeekBar.class);
    target.opacityTvTab1 = Utils.findRequiredViewAsType(source, R.id.opacity_text_tab1, "field 'opacityTvTab1'", TextView.class);
    target.opacity_style_seekbar_tab1 = Utils.findRequiredViewAsType(source, R.id.opacity_style_seekbar_tab1, "field 'opacity_style_seekbar_tab1'", SeekBar.class);
    target.optionsLayoutTab1 = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayoutTab1'", LinearLayout.class);
    target.paintScrollViewTab = Utils.findRequiredViewAsType(source, R.id.scrollview_paint, "field 'paintScrollViewTab'", CenterLockHorizontalScrollview.class);
    target.paintTab = Utils.findRequiredViewAsType(source, R.id.paint_tab, "field 'paintTab'", ImageView.class);
    // play_video and imgTutorial, like undoText, redoText and mCopy, are fields whose views also
    // appear in CLICK_IDS.
    target.play_video = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'play_video'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.redoText = Utils.findRequiredViewAsType(source, R.id.redo_text, "field 'redoText'", ImageView.class);
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
    target.refreshTranformTab = Utils.findRequiredViewAsType(source, R.id.refresh_tranform_tab, "field 'refreshTranformTab'", ImageView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.rlEdittext = Utils.findRequiredViewAsType(source, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    target.rlHorizantalshadow = Utils.findRequiredViewAsType(source, R.id.rl_Horizantalshadow, "field 'rlHorizantalshadow'", RelativeLayout.class);
    target.rlMainHorizantalshadow = Utils.findRequiredViewAsType(source, R.id.rl_MainHorizantalshadow, "field 'rlMainHorizantalshadow'", RelativeLayout.class);
    target.saturationTab = Utils.findRequiredViewAsType(source, R.id.saturation_tab, "field 'saturationTab'", ImageView.class);
    target.saturation_layout = Utils.findRequiredViewAsType(source, R.id.saturation_layout, "field 'saturation_layout'", LinearLayout.class);
    target.saturation_text = Utils.findRequiredViewAsType(source, R.id.saturation_text, "field 'saturation_text'", TextView.class);
    target.secondTabParent = Utils.findRequiredViewAsType(source, R.id.second_tab_parent, "field 'secondTabParent'", RelativeLayout.class);
    target.settingSeekbar = Utils.findRequiredViewAsType(source, R.id.setting_seekbar, "field 'settingSeekbar'", SeekBar.class);
    target.setting_tab = Utils.findRequiredViewAsType(source, R.id.setting_tab, "field 'setting_tab'", TextView.class);
    target.shadowImageview = Utils.findRequiredViewAsType(source, R.id.shadow_image, "field 'shadowImageview'", ImageView.class);
    target.shadowScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.shadow_options_scrollview, "field 'shadowScrollViewTab1'", CenterLockHorizontalScrollview.class);
    target.shadowSeekbarTab1 = Utils.findRequiredViewAsType(source, R.id.shadow_seekbar_tab1, "field 'shadowSeekbarTab1'", SeekBar.class);
    target.shadowStokesLayout = Utils.findRequiredViewAsType(source, R.id.shadow_and_stokes_lay, "field 'shadowStokesLayout'", LinearLayout.class);
    target.shadowTab = Utils.findRequiredViewAsType(source, R.id.shadow_tab, "field 'shadowTab'", TextView.class);
    // stickerView must be declared in the layout as StickerView or a subclass, or the cast throws.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.stokesImageview = Utils.findRequiredViewAsType(source, R.id.stokes_image, "field 'stokesImageview'", ImageView.class);
    target.stokesScrollViewTab = Utils.findRequiredViewAsType(source, R.id.stokes_options_scrollview, "field 'stokesScrollViewTab'", CenterLockHorizontalScrollview.class);
    target.stokesSeekbarTab1 = Utils.findRequiredViewAsType(source, R.id.stokes_seekbar_tab1, "field 'stokesSeekbarTab1'", SeekBar.class);
    target.stokesTab = Utils.findRequiredViewAsType(source, R.id.stokes_tab, "field 'stokesTab'", TextView.class);
    target.styleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'styleRecyclerView'", RecyclerView.class);
    target.styleTab1 = Utils.findRequiredViewAsType(source, R.id.opacity_tv_tab_style, "field 'styleTab1'", TextView.class);
    // tab1 to tab5 are bound as fields and also listed in CLICK_IDS, so each is looked up twice
    // and its taps reach onClick.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", ImageView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", ImageView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", ImageView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", ImageView.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", ImageView.class);
    // Only the lookup of the design-library TabLayout is done here; no tabs or tab listener are
    // added.
    target.tabLayouts = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayouts'", TabLayout.class);
    target.textLay = Utils.findRequiredViewAsType(source, R.id.text_lay, "field 'textLay'", LinearLayout.class);
    target.textSelectorLayout = Utils.findRequiredViewAsType(source, R.id.text_selector_lay, "field 'textSelectorLayout'", RelativeLayout.class);
    target.textStokesTab = Utils.findRequiredViewAsType(source, R.id.text_stokes_tab, "field 'textStokesTab'", ImageView.class);
    target.textTab = Utils.findRequiredViewAsType(source, R.id.text_tab, "field 'textTab'", TextView.class);
    target.textureOptionTab1 = Utils.findRequiredViewAsType(source, R.id.texture_option_tab1, "field 'textureOptionTab1'", TextView.class);
    target.textureOptiontext = Utils.findRequiredViewAsType(source, R.id.texture_text_tab, "field 'textureOptiontext'", TextView.class);
    target.textureScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.option_scrollview_texture, "field 'textureScrollViewTab1'", CenterLockHorizontalScrollview.class);
    target.textureScrollViewtext = Utils.findRequiredViewAsType(source, R.id.scrollview_texture, "field 'textureScrollViewtext'", CenterLockHorizontalScrollview.class);
    target.thirdTabParent = Utils.findRequiredViewAsType(source, R.id.third_tab_parent, "field 'thirdTabParent'", LinearLayout.class);
    target.tranformTab = Utils.findRequiredViewAsType(source, R.id.tranform_tab, "field 'tranformTab'", ImageView.class);
    target.tranform_layout = Utils.findRequiredViewAsType(source, R.id.tranform_layout, "field 'tranform_layout'", LinearLayout.class);
    target.transTab1 = Utils.findRequiredViewAsType(source, R.id.transTab, "field 'transTab1'", ImageView.class);
    target.transform_text = Utils.findRequiredViewAsType(source, R.id.transform_text, "field 'transform_text'", TextView.class);
    target.transparentTvTab1 = Utils.findRequiredViewAsType(source, R.id.transparent_tv_tab1, "field 'transparentTvTab1'", TextView.class);
    // tv_count is only looked up; nothing in this binding sets its text.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.undoText = Utils.findRequiredViewAsType(source, R.id.undo_text, "field 'undoText'", ImageView.class);
    target.upperLay = Utils.findRequiredViewAsType(source, R.id.upper_lay, "field 'upperLay'", RelativeLayout.class);
    target.verticalFlipTab = Utils.findRequiredViewAsType(source, R.id.vertical_flip_tab, "field 'verticalFlipTab'", ImageView.class);
    target.verticalWheelView = Utils.findRequiredViewAsType(source, R.id.vertical_wheel_view, "field 'verticalWheelView'", RecyclerView.class);
    // viewTab1 is bound as plain View, so trans_and_view may be any view class.
    target.viewTab1 = Utils.findRequiredViewAsType(source, R.id.trans_and_view, "field 'viewTab1'", View.class);
    target.waterColorScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.option_scrollview_waterColor, "field 'waterColorScrollViewTab1'", CenterLockHorizontalScrollview.class);
    target.waterColorScrollViewtext = Utils.findRequiredViewAsType(source, R.id.scrollview_waterColor, "field 'waterColorScrollViewtext'", CenterLockHorizontalScrollview.class);
    target.watercolorOptionTab1 = Utils.findRequiredViewAsType(source, R.id.watercolor_option_tab1, "field 'watercolorOptionTab1'", TextView.class);
    target.watercolorOptionTtext = Utils.findRequiredViewAsType(source, R.id.watercolor_text_tab, "field 'watercolorOptionTtext'", TextView.class);
    target.watermarkLayout = Utils.findRequiredViewAsType(source, R.id.watermark_layout, "field 'watermarkLayout'", RelativeLayout.class);
    target.watermarkTxt = Utils.findRequiredViewAsType(source, R.id.watermark_txt, "field 'watermarkTxt'", TextView.class);
    // This is the last field lookup, so every field above is set before any click listener is
    // attached below.
    target.whiteTransTab1 = Utils.findRequiredViewAsType(source, R.id.whiteTransTab, "field 'whiteTransTab1'", ImageView.class);

    // The debouncing listener ignores further clicks until the main thread has processed the
    // current one, so a rapid double tap calls onClick once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One listener instance serves all 55 views. It passes the tapped view on, so onClick
        // learns which view fired from its argument.
        target.onClick(v);
      }
    };
    // Walks CLICK_IDS in order: for i = 3 it finds R.id.copy, stores it in clickViews[3] and
    // attaches the shared listener. If an id is missing, the constructor throws here, and the
    // views visited before it keep the listener.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Looked up as a plain View with no cast, so any view class works; the string names onClick
      // in the error when the id is absent.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a second call finds
    // null and throws instead of clearing twice.
    LogoMakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order; activity code that reads these
    // fields after unbind gets null.
    target.addTextRecyclerView = null;
    target.aligmentCenterTab = null;
    target.aligmentLeftTab = null;
    target.aligmentRightTab = null;
    target.alignmentLayout = null;
    target.alignmentTab = null;
    target.alignmentTextlayout = null;
    target.backTab = null;
    target.backTab1 = null;
    target.back_text = null;
    target.backgroundOptionsLay = null;
    target.backgroundTab1 = null;
    target.blackTransTab1 = null;
    target.blurOptionTab1 = null;
    target.blurOptiontext = null;
    target.blurScrollViewTab1 = null;
    target.blurScrollViewtext = null;
    target.blurTab = null;
    target.blur_layout = null;
    target.blur_text = null;
    target.bottomTabsLay = null;
    target.bottom_relative_layout = null;
    target.brightnessTab = null;
    target.brightness_layout = null;
    target.brightness_text = null;
    target.canvas = null;
    target.colorOptionTab1 = null;
    target.colorOptiontext = null;
    target.colorScrollViewTab1 = null;
    target.colorSelectorLayout = null;
    target.constrastSeekbar = null;
    target.contrastTab = null;
    target.contrast_layout = null;
    target.contrast_text = null;
    target.downloadTab1 = null;
    target.download_text = null;
    target.edittext = null;
    target.fakelogo_img = null;
    target.firsTabParent = null;
    target.flipLayout = null;
    target.fontScrollViewTab = null;
    target.forthTabParent = null;
    target.frame_layout = null;
    target.horizantalFlipTab = null;
    target.horizantalWheelView = null;
    target.imgTutorial = null;
    target.increaseHorizantalTab = null;
    target.increaseVerticalTab = null;
    target.keyboardTab = null;
    target.layersViewPager = null;
    target.logoImg = null;
    target.mCopy = null;
    target.main_layout = null;
    target.opacitySeekbarTab1 = null;
    target.opacityTvTab1 = null;
    target.opacity_style_seekbar_tab1 = null;
    target.optionsLayoutTab1 = null;
    target.paintScrollViewTab = null;
    target.paintTab = null;
    target.play_video = null;
    target.progressBar = null;
    target.redoText = null;
    target.refreshImg = null;
    target.refreshTranformTab = null;
    target.relativelayout = null;
    target.rlBackground = null;
    target.rlEdittext = null;
    target.rlHorizantalshadow = null;
    target.rlMainHorizantalshadow = null;
    target.saturationTab = null;
    target.saturation_layout = null;
    target.saturation_text = null;
    target.secondTabParent = null;
    target.settingSeekbar = null;
    target.setting_tab = null;
    target.shadowImageview = null;
    target.shadowScrollViewTab1 = null;
    target.shadowSeekbarTab1 = null;
    target.shadowStokesLayout = null;
    target.shadowTab = null;
    target.stickerView = null;
    target.stokesImageview = null;
    target.stokesScrollViewTab = null;
    target.stokesSeekbarTab1 = null;
    target.stokesTab = null;
    target.styleRecyclerView = null;
    target.styleTab1 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.tabLayouts = null;
    target.textLay = null;
    target.textSelectorLayout = null;
    target.textStokesTab = null;
    target.textTab = null;
    target.textureOptionTab1 = null;
    target.textureOptiontext = null;
    target.textureScrollViewTab1 = null;
    target.textureScrollViewtext = null;
    target.thirdTabParent = null;
    target.tranformTab = null;
    target.tranform_layout = null;
    target.transTab1 = null;
    target.transform_text = null;
    target.transparentTvTab1 = null;
    target.tv_count = null;
    target.undoText = null;
    target.upperLay = null;
    target.verticalFlipTab = null;
    target.verticalWheelView = null;
    target.viewTab1 = null;
    target.waterColorScrollViewTab1 = null;
    target.waterColorScrollViewtext = null;
    target.watercolorOptionTab1 = null;
    target.watercolorOptionTtext = null;
    target.watermarkLayout = null;
    target.watermarkTxt = null;
    target.whiteTransTab1 = null;

    // Detaches the shared listener from each view in clickViews; without this, the views keep the
    // listener, which reaches the activity through the captured constructor parameter. clickViews
    // itself still holds the view references.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
