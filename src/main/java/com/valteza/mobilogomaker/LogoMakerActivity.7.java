package com.valteza.mobilogomaker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import com.valteza.mobilogomaker.fragment.LayerFragment;
import com.valteza.mobilogomaker.sticker.StickerView;
import com.valteza.mobilogomaker.utils.KeyboardEditText;
import java.util.ArrayList;
import java.util.List;
import unnamed.AddTextAdapter;
import unnamed.DrawableSticker;
import unnamed.ElementAdapter;
import unnamed.ElementModel;
import unnamed.ImageHelper;
import unnamed.Sticker;
import unnamed.TextSticker;
import unnamed.ThumbnailAdapter;

public class LogoMakerActivity extends FragmentActivity implements TextWatcher, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener {
	/**
	 * Static, so this index is shared by every instance of the activity.
	 */
	public static int currentStickerIndex = 0;
	public int horizontalOffset,textSize, currentCount, selectedIndex, editIndex = 0;
	public String currentText, fontFileName = "BaarAntroposDisplay.ttf";
	public Typeface typeface;
	public boolean pendingRefresh, restoring, firstLoad, autoApply, blurApplied;
	private boolean isCanvasDirty, alignmentChanged, editorDone, colorPanelOpen, ignoreTextChange;
	private boolean firstTimeLoad = true, editStarted = false, isBackgroundVisible = true;
	@BindView(R.id.keyboardTab)
	ImageView keyboardTab;
    @BindView(R.id.et)
    public KeyboardEditText edittext;
    public LinearLayoutManager mColorLayoutManager, mFontLayoutManager, addTextLayoutManager, horizontalLayoutManager, verticalLayoutManager;
    public int maxStickers2 =4, currentStickerIndex2 = 0,maxAlpha = 255, alignment = 1, offsetX = 0, activeIndex = 0,defaultLevel = 4,defaultScale = 1 , shadowProgress = 0, strokeProgress = 0, textColor, strokeColor, fillColor, colorIndex;
    public List<Sticker> stickerList;
    private Handler uiHandler;
    public Bitmap contrastBitmap = null;
    private float alphaFraction = 0.0f, letterSpacing = 0.0f;
    private Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
	@BindView(R.id.addTextRecyclerView)
	public RecyclerView addTextRecyclerView;
    @BindView(R.id.undoLayout)
    public ImageView undoText;
    @BindView(R.id.stickerView)
    public StickerView stickerView;
    public AddTextAdapter addTextAdapter;
	public ThumbnailAdapter thumbnailAdapter;
	private ArrayList<Drawable> drawableList;
	public ArrayList<Matrix> matrices;
	public ArrayList<String> fontList;
    private ArrayList<ElementModel> historyList;
    public ArrayList<ElementModel> elementList;
	public ArrayList<ElementModel> drawableElements;
	public ArrayList<ElementModel> textElementList;
	public LayerFragment layersFragment;
	private Sticker currentSticker;

    class SetupTask extends AsyncTask<Void, String, String> {

        private SetupTask() {
        }

        @Override
        protected String doInBackground(Void... shapesList) {
            initShadowStrokeTabs();

            return "You are at PostExecute";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("Set", "Successfully");

        }
    }


    public void selectTextLayer(String mText, int position) {

        try {
            editIndex = position;
			// In selection mode, or with a single text sticker, the view switches to text stickers
			// before matching.
			if (stickerView.isSelectionMode() || stickerView.getTextSticker().size() == 1) {
				selectTextStickers();
			}
			stickerView.setEditEnabled(false);
			if (autoApply) {
				blurApplied = isFontAvailable(mText);
			}
            if (textElementList != null && textElementList.size() > 0) {
                stickerList = new ArrayList<>();
                stickerList.addAll(stickerView.getTextSticker());
                for (int j = 0; j < stickerList.size(); j++) {
					if ((stickerList.get(j) instanceof TextSticker)) {
						// Text is compared trimmed and case-insensitively, and j must equal
						// position, so two layers with the same text select by position.
						if ((((TextSticker) stickerList.get(j)).getText().trim()).equalsIgnoreCase(mText.trim()) && j == position) {
							stickerView.selectedSticker = stickerList.get(j);
						}
					}
                }

                if (stickerView.selectedSticker != null) {
                    stickerView.selectedMatrix.set(stickerView.selectedSticker.getMatrix());
                }
            }
			// Runs on the view's queue after 50 ms, once the selected sticker and matrix above are
			// set.
			stickerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					syncSelectedSticker(true);
				}
			}, 50);
            stickerView.postInvalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


	public void selectDrawableLayer(Drawable drawable, int position, String classType) {
		stickerView.setEditEnabled(false);

		stickerList = new ArrayList<>();
		stickerList = stickerView.getDrawableSticker();
		// Index 0 is the background, since onStickerAdded gives the first drawable sticker level
		// 2. Dropping it makes i count from the first non-background drawable, the same way as
		// position and drawableElements.
		stickerList.remove(0);
		if (stickerList != null && stickerList.size() > 0) {
			for (int i = 0; i < stickerList.size(); i++) {
				// Drawables from the same image share a ConstantState, so the position check is
				// what picks the right copy when an image is used twice.
				if (stickerList.get(i).getDrawable().getConstantState().equals(drawable.getConstantState())) {
					if (i == position) {
						stickerView.selectedSticker = stickerList.get(i);

						if (stickerView.selectedSticker != null) {
							stickerView.selectedMatrix.set(stickerView.selectedSticker.getMatrix());
						}
						stickerView.postInvalidate();
					}
				}
			}

		}
	}

	/**
	 * To check whether the text matches an entry of the font list
	 */
	private boolean isFontAvailable(String mText) {
		try {
			if (fontList != null && fontList.size() > 0) {
				for (int j = 0; j < fontList.size(); j++) {
					if (fontList.get(j).equalsIgnoreCase(mText)) {
						blurApplied = true;
						return true;
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		blurApplied = false;
		return false;
	}

	/**
	 * To apply the text sticker of the current text element, or to remove the "+ Add Text" placeholder
	 */

	private void applyTextSticker() {
		if(textElementList.get(editIndex).getCaption() != null && textElementList.get(editIndex).getCaption().equalsIgnoreCase("+ Add Text")) {
			stickerView.remove(stickerView.getCurrentSticker());
			// Removing the placeholder moves the edit index back one, clamped at 0: index 0
			// becomes -1, then 0.
			editIndex = editIndex -1;
			if(editIndex == -1)
			{
				editIndex = 0;
			}
		}
		else
		{
			// shadowProgress / 5 is integer division: 12 gives radius 2, and anything below 5
			// gives no blur.
			stickerView.replace(new TextSticker(this).setText(textElementList.get(editIndex).getCaption()).setFontName(fontFileName).setTypeface(typeface).setTextColor(textColor).setShadow(0.0F, 0.0F, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
		}
	}

	/**
	 * To refresh the text Sticker
	 */
	private void refreshTextStickers() {
		try {
			if(addTextAdapter != null)
			{
				addTextAdapter.selectItem(editIndex,addTextRecyclerView);
			}
			colorPanelOpen = false;
			// When the text matches a font entry, the typed text wins. Otherwise the caption
			// stored at editIndex is used.
			if (blurApplied) {
				if (currentText != null && !currentText.isEmpty() && currentText.length() > 0) {

					stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
							.setTextColor(textColor).setColors(fillColor, strokeColor).setShadow(0.0F, 0.0F,shadowProgress / 5, textColor)
							.setFontName(fontFileName).setTextAlign(textAlignment).resizeText());
				} else {
					// Guards against editIndex running past textElementList after removals.
					if (editIndex < textElementList.size())
						applyTextSticker();
				}
			} else {
				if (currentText != null && !currentText.isEmpty() && currentText.length() > 0) {
					if (editIndex < textElementList.size())
						stickerView.replace(new TextSticker(this).setText(textElementList.get(editIndex).getCaption()).setFontName(fontFileName).setTypeface(typeface).setTextColor(textColor).setShadow(0.0F, 0.0F, shadowProgress / 5, textColor).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
				} else {
					if (editIndex < textElementList.size())
						applyTextSticker();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}


	private void syncCurrentSticker() {
		stickerList = new ArrayList<>();
		stickerList = stickerView.getDrawableSticker();
		stickerList.remove(0);

		if (stickerList != null && stickerList.size() > 0) {
			for (int i = 0; i < stickerList.size(); i++) {
				if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerList.get(i).getDrawable().getConstantState())) {
					contrastBitmap = ((BitmapDrawable) drawableElements.get(i).getThumbnail()).getBitmap();
				}
			}
		}
		// currentStickerIndex2 keeps its old value when the current sticker is not found.
		for (int i = 0; i < stickerView.stickers.size(); i++) {
			if (stickerView.getCurrentSticker().getDrawable().getConstantState().equals(stickerView.stickers.get(i).getDrawable().getConstantState())) {
				if (i == stickerView.stickers.indexOf(stickerView.getCurrentSticker())) {
					currentStickerIndex2 = i;
				}
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try {
			seekBar.setProgress(progress);
			offsetX = progress;
			switch (seekBar.getId()) {


				case R.id.change_alpha:
					if(elementList != null && elementList.size() > 0 && elementList.get(currentStickerIndex).isLocked()) {
						if (firstTimeLoad) {
							// This maps the 0..255 slider to 0..1, for example 128 gives about
							// 0.502.
							alphaFraction = progress / 255.0f;
							if (selectedIndex == 0) {
								maxAlpha = progress;
								stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(maxAlpha);
							} else {
								maxAlpha = progress;
								// When selectedIndex is not 0 the sticker is drawn at half the
								// slider alpha, using integer division: 201 gives 100.
								stickerView.stickers.get(currentStickerIndex).getDrawable().setAlpha(maxAlpha / 2);
							}
						}
						stickerView.postInvalidate();

					}
					break;

				case R.id.change_intensity:
					// elementList is indexed in step with stickerView.stickers. A current sticker
					// missing from stickers gives index -1, and the outer catch logs the resulting
					// exception.
					if(elementList != null && elementList.size() > 0 && elementList.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).isLocked()) {
						if (stickerView.getCurrentSticker() instanceof DrawableSticker && !firstTimeLoad) {
							letterSpacing = progress / 255.0f;
							if (stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())) != null) {
								stickerView.stickers.get(stickerView.stickers.indexOf(stickerView.getCurrentSticker())).getDrawable().setAlpha(progress);
							}
						}
						stickerView.postInvalidate();

					}
					break;



				case R.id.text_size:

					// Level 2 (background) and level 0 are skipped. Levels come from
					// onStickerAdded: 1 text, 2 background, 3 style, 4 shape.
					if (fromUser && currentSticker != null && currentSticker.getDrawable() != null && currentSticker.getDrawable().getLevel() != 2 && currentSticker.getDrawable().getLevel() != 0) {

						if (stickerView.isSelectionMode()) {
							selectDrawableStickers();
						}
						// This reloads contrastBitmap from the element's thumbnail, so each filter
						// below starts from that bitmap rather than stacking on the last result.
						syncCurrentSticker();
						if(elementList.size() > 0 && elementList.get(currentStickerIndex2).isLocked()) {
							if (stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker().getDrawable() != null && stickerView.getCurrentSticker() instanceof DrawableSticker) {
								int levelIndex = stickerView.getCurrentSticker().getDrawable().getLevel();
								// The alignment value picks the filter: 1 brightness, 3
								// saturation, 4 blur. Any other value changes nothing.
								switch (alignment) {
									case 1:
										activeIndex = seekBar.getProgress();
										contrastBitmap = ImageHelper.adjustBrightness(contrastBitmap, (float) progress);

										Drawable bitmapToDrawableSticker = bitmapToDrawable(contrastBitmap);

										// The replacement keeps the old level, so the level checks
										// here and in setBackgroundImage still see it as style or
										// shape.
										bitmapToDrawableSticker.setLevel(levelIndex);
										stickerView.replace(new DrawableSticker(bitmapToDrawableSticker));
										break;

									case 3:
										contrastBitmap = ImageHelper.adjustSaturation(contrastBitmap, progress);
										bitmapToDrawableSticker = bitmapToDrawable(contrastBitmap);

										bitmapToDrawableSticker.setLevel(levelIndex);
										stickerView.replace(new DrawableSticker(bitmapToDrawableSticker));
										break;

									case 4:
										// Progress 0 is raised to 1, so stackBlur always gets a
										// radius of at least 1.
										if (offsetX == 0) {
											offsetX = 1;
										}

										if (ChangedHomeActivity.pendingIndex == 4) {
											contrastBitmap = ImageHelper.stackBlur(contrastBitmap, 1, offsetX);
											bitmapToDrawableSticker = bitmapToDrawable(contrastBitmap);
											bitmapToDrawableSticker.setLevel(levelIndex);
											stickerView.replace(new DrawableSticker(bitmapToDrawableSticker));
										} else {
											contrastBitmap = ImageHelper.blurBitmap(this, contrastBitmap, progress);
											bitmapToDrawableSticker = bitmapToDrawable(contrastBitmap);
											bitmapToDrawableSticker.setLevel(levelIndex);
											stickerView.replace(new DrawableSticker(bitmapToDrawableSticker));
										}


										break;


									default:
										break;
								}
							}


							if (thumbnailAdapter != null) {
								thumbnailAdapter.notifyDataSetChanged();
							}
							stickerView.postInvalidate();

						}

					}
					break;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private Drawable bitmapToDrawable(Bitmap bitmap) {
		return new BitmapDrawable(getResources(), bitmap);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.keyboardTab:
				keyboardTab.setImageResource(R.drawable.icon_keyboard_blue);

				break;
		}
		// Returning true consumes every touch on the view.
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (s.length() >= 0) {
			if (!ignoreTextChange) {
				currentText = s.toString().trim();
				if (edittext.getText().toString().startsWith(" ")) {
					edittext.setText(edittext.getText().toString().trim());
				} else if (edittext.getText().toString().endsWith("   ")) {
					edittext.setText(edittext.getText().toString().trim());
					edittext.setSelection(edittext.getText().length());
				}
				editStarted = true;

				if (!editorDone) {
					isBackgroundVisible = true;
				} else {
					isBackgroundVisible = false;
				}
				if ((stickerView.getCurrentSticker() instanceof TextSticker)) {
					// Text containing three consecutive spaces is not pushed to the sticker.
					if (!(edittext.getText().toString().contains("   "))) {
						// A horizontal shadow offset of 5 is only used once shadow or stroke is
						// non-zero.
						if (shadowProgress == 0 && strokeProgress == 0) {
							stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
									.setTextColor(textColor).setFontName(fontFileName).setShadow(0.0F, 0.0F, shadowProgress / 5, textSize).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
						} else {
							stickerView.replace(new TextSticker(this).setText(currentText).setTypeface(typeface)
									.setTextColor(textColor).setFontName(fontFileName).setShadow(5.0F, 0.0F, shadowProgress / 5, textSize).setColors(fillColor, strokeColor).setTextAlign(textAlignment).resizeText());
						}
						applyTextShadow();
					}
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The flag is cleared after every edit, so setting it mutes exactly one text change.
		ignoreTextChange = false;
	}

	/**
	 * This returns 0 for an empty list, otherwise the indexOf result, which is -1 when the current
	 * sticker is absent.
	 */
	private int findCurrentStickerIndex() {
		int currentIndex = 0;
		if (stickerView.stickers.size() > 0) {
			currentIndex = stickerView.stickers.indexOf(stickerView.getCurrentSticker());
			for (int k = 0; k < stickerView.stickers.size(); k++) {
				if (currentIndex == k) {
					return k;
				}
			}
		}
		return currentIndex;
	}

	/**
	 * To check whether the sticker is added as first, for background otherwise will be stored to corresponding container
	 * For the drawable sticker the container will be changed based on level such as background, Style, Shape etc.
	 */

	@Override
    public void onStickerAdded(@NonNull Sticker sticker) {
		currentSticker = sticker;
        ElementModel elementModel = new ElementModel();
        if (sticker instanceof DrawableSticker) {
            /*The first drawable sticker becomes the background*/
            if (ImageHelper.elementIndex == 0) {
                drawableList.add(sticker.getDrawable());
                ImageHelper.elementIndex = 1;
                sticker.getDrawable().setLevel(2);
                elementModel.setLocked(true);
                elementModel.setCaption("BACKGROUND");
				elementModel.setThumbnail(sticker.getDrawable());

                elementList.add(elementModel);

            } else {
                // When the sticker's layer level is 2 or 0, the first such sticker becomes STYLE
                // (level 3) and later ones become SHAPE (level 4). isCanvasDirty is never cleared
                // here.
                if ((int) sticker.getLayerLevel() == 2 || (int) sticker.getLayerLevel() == 0) {
                    if (!isCanvasDirty) {
                        sticker.getDrawable().setLevel(3);
                        elementModel.setCaption("STYLE");
                        isCanvasDirty = true;
                    } else {
                        sticker.getDrawable().setLevel(4);
                        elementModel.setCaption("SHAPE");
                    }

                } else {
                    sticker.getDrawable().setLevel(4);
                    elementModel.setCaption("SHAPE");
                }
                drawableList.add(sticker.getDrawable());
				elementModel.setLocked(true);
				elementModel.setThumbnail(sticker.getDrawable());
                elementList.add(elementModel);

                // Modes 1 and 2 are recorded once, then pendingRefresh blocks more until
                // setBackgroundImage clears it.
                if (!restoring && !pendingRefresh) {
                    recordHistory(currentSticker, 1, false);

                    recordHistory(currentSticker, 2, false);
                    pendingRefresh = true;
                }
            }
            refreshLayerList();


        }else {
            drawableList.add(sticker.getDrawable());
            sticker.getDrawable().setLevel(1);
            // Mode 3 is recorded twice for the same text sticker.
            if (restoring && !pendingRefresh) {
                recordHistory(currentSticker, 3, false);
                recordHistory(currentSticker, 3, false);
            }
		}
    }

	public void addTextLayerItem(Sticker currentSticker)
	{
		if (currentSticker instanceof TextSticker) {
			ElementModel elementModel = new ElementModel();
			elementModel.setLocked(true);
			elementModel.setCaption((((TextSticker) currentSticker).getText().trim()));
			elementModel.setThumbnail((Drawable) null);
			elementList.add(elementModel);
		}
	}

	public void setBackgroundImage(Bitmap bitmap) {
		if (bitmap != null) {
			try {
				selectDrawableStickers();
				colorIndex = 1;
				// Clearing these flags lets the sticker added below record its history in
				// onStickerAdded.
				restoring = false;
				pendingRefresh = false;
				// On page 1, a current shape (level 4) is replaced by the new bitmap instead of a
				// second sticker being added.
				if (ImageHelper.pageIndex == 1) {
					if (currentSticker != null && currentSticker.getDrawable().getLevel() == 4 ) {
						stickerView.remove(stickerView.getCurrentSticker());
						stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
					} else {
						stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
					}
				} else {
					stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	@Override
	public void onStickerDoubleTap(@NonNull Sticker sticker) {


	}

	@Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
		if(!alignmentChanged) {
			try {
				// indexOf gives -1 for an unknown sticker. This guard also keeps the index below
				// elementList's size.
				if (elementList != null && elementList.size() > 0 && stickerView.stickers.indexOf(sticker) < elementList.size()) {
					if (elementList.get(stickerView.stickers.indexOf(sticker)).isLocked()) {
						if (sticker instanceof DrawableSticker && sticker.getDrawable()!= null) {

							for(int k = 0; k < stickerView.stickers.size(); k++)
							{
								if(stickerView.stickers.get(k) != null) {
									if (sticker.getDrawable().getConstantState().equals(stickerView.stickers.get(k).getDrawable().getConstantState())) {
										elementList.remove(k);
									}
								}
							}

							for(int k = 0; k < stickerView.getDrawableSticker().size(); k++)
							{
								if(stickerView.getDrawableSticker().get(k) instanceof DrawableSticker) {
									if (sticker.getDrawable().getConstantState().equals(stickerView.getDrawableSticker().get(k).getDrawable().getConstantState())) {
										drawableList.remove(k);

									}
								}
							}

							stickerList = new ArrayList<>();
							stickerList = stickerView.getDrawableSticker();
							stickerList.remove(0);

							for (int j = 0; j < stickerList.size(); j++) {
								if (stickerList.get(j) instanceof DrawableSticker) {
									if (sticker.getDrawable().getConstantState().equals(stickerList.get(j).getDrawable().getConstantState())) {
										drawableElements.remove(j);
									}
								}
							}

						} else if (sticker instanceof TextSticker) {
							if (((TextSticker) sticker).getText() != null && ((TextSticker) sticker).getText().length() > 0) {
								String text = ((TextSticker) sticker).getText();

								// elementList is indexed like stickerView.stickers, so the
								// sticker's position there picks the entry to drop.
								elementList.remove(stickerView.stickers.indexOf(sticker));
								// On tab 1 the match uses the sticker's position among text
								// stickers. Otherwise it uses the index of the last text sticker.
								if (ImageHelper.currentTabIndex == 1) {
									int index = stickerView.getTextSticker().indexOf(sticker);
									for (int i = 0; i < textElementList.size() - 1; i++) {
										if (sticker != null && text != null && text.length() > 0) {
											if (textElementList.get(i).getCaption().equalsIgnoreCase(text)) {
												if (i == index) {
													textElementList.remove(i);
													ImageHelper.currentTabIndex = 0;
												}
											}
										}
									}
								} else {
									int index = stickerView.getTextSticker().size() - 1;
									for (int i = 0; i < textElementList.size() - 1; i++) {
										if (sticker != null && text != null && text.length() > 0) {
											if (textElementList.get(i).getCaption().equalsIgnoreCase(text)) {
												if (i == index) {
													textElementList.remove(i);
												}
											}
										}
									}
								}
								drawableList.remove(stickerView.stickers.indexOf(sticker));


								if (addTextAdapter != null) {
									showAddTextList();
								}
							}
						}
						if (thumbnailAdapter != null) {
							thumbnailAdapter.notifyDataSetChanged();
						}
						if (layersFragment != null) {
							if (layersFragment.layerAdapter != null) {
								ElementAdapter.selectedIndex = -1;
								layersFragment.setLayers(elementList);
								layersFragment.layerAdapter.notifyDataSetChanged();
							}
						}
					}
					// The adapter is dropped after every delete of a locked entry, so later slider
					// changes skip notifyDataSetChanged until it is set again.
					thumbnailAdapter = null;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
    }


    /**
     * To load the first text to start editing
     */

    public void showEmptyTextHint() {
        // Only shown when there are no text stickers and defaultScale is 2.
        if (stickerView.getTextSticker().size() == 0 && defaultScale == 2) {
            edittext.setVisibility(View.VISIBLE);
            edittext.setText(getResources().getString(R.string.enter_text));
            addTextRecyclerView.setVisibility(View.GONE);

            edittext.setSelection(edittext.getText().length()); //set cursor to the end of the text

            // The keyboard opens 100 ms later, after the text and cursor have been set.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ImageHelper.showKeyboard(LogoMakerActivity.this , edittext);
                    currentStickerIndex2 = 0;
                    firstLoad = false;
                }
            }, 100);

        }
    }

	/**
	 * To track the changes in undo list for every action
	 */

	@Override
	public void onStickerEdited(@NonNull Sticker sticker) {
    	if (sticker instanceof DrawableSticker) {
		recordHistory(sticker, 2, false);
		undoText.setEnabled(true);
		undoText.setAlpha(1.0f);

		}
	}


	/**
	 * Modes 1 and 2 are stored as given. Any other mode is stored as 3 and needs a TextSticker,
	 * because its text becomes the caption. The layer index is taken from the view's current
	 * sticker, not from the argument.
	 */
	public void recordHistory(Sticker currentSticker, int mode, boolean isblockSticker) {
		try{
		ElementModel savingHistory = new ElementModel();
		savingHistory.setLayerIndex(stickerView.stickers.indexOf(stickerView.getCurrentSticker()));
		if (mode == 1) {
			savingHistory.setMode(1);
		} else if (mode == 2) {
			savingHistory.setMode(2);
		} else {
			savingHistory.setMode(3);
			savingHistory.setCaption(((TextSticker) currentSticker).getText());
		}
		if (currentSticker instanceof DrawableSticker && isblockSticker) {
			// Z order 1 is only for drawable stickers recorded as block stickers. Everything else
			// gets 2.
			savingHistory.setZOrder(1);
		} else {
			savingHistory.setZOrder(2);
		}
		savingHistory.setThumbnail(currentSticker.getDrawable());
		float[] values = new float[9];
		float[] currentValues = new float[9];
		currentSticker.getMatrix().getValues(currentValues);
		// All nine values go into a new Matrix, so the snapshot keeps the transform as it was at
		// this moment.
		Matrix mat2 = new Matrix();
		mat2.getValues(values);
		values[2] = currentValues[2];
		values[5] =currentValues[5];
		values[0] = currentValues[0];
		values[4] =currentValues[4];
		values[6] = currentValues[6];
		values[7] =currentValues[7];
		values[8] = currentValues[8];
		values[1] =currentValues[1];
		values[3] =currentValues[3];
		mat2.setValues(values);
		savingHistory.setTransform(mat2);
		historyList.add(savingHistory);
		// currentCount points at the newest entry: three entries give 2.
		currentCount = historyList.size() - 1;
	} catch (Exception exception) {
		exception.printStackTrace();
	}
	}

	@Override
	public void onStickerChanged(@NonNull Sticker sticker) {
		if (sticker instanceof DrawableSticker) {
			recordHistory(sticker, 2, false);
			undoText.setEnabled(true);
			undoText.setAlpha(1.0f);

		}
	}


	@Override
	public void onStickerDragged(@NonNull Sticker sticker) {


	}

	@Override
	public void onStickerReleased(@NonNull Sticker sticker) {

	}


}
