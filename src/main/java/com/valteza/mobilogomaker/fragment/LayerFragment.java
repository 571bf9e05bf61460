package com.valteza.mobilogomaker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ElementAdapter;
import unnamed.OverlayItem;

/**
 * The editor's layers page: a vertical list of the layers through an ElementAdapter. The editor
 * hands the layers over with setLayers, before or after the page is shown.
 */
public class LayerFragment extends Fragment {

    public ElementAdapter adapter;
    private RecyclerView list;
    private RelativeLayout parentLayout;
    private FrameLayout frameLayout;
    private ImageView imageView;

    public LayerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The views are those the ElementAdapter takes; their context is the editor, which the
     * adapter's rows call back into.
     */
    public void setLayers(ArrayList<OverlayItem> layers, RelativeLayout parentLayout, FrameLayout frameLayout, ImageView imageView) {
        this.parentLayout = parentLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        setLayers(layers);
    }

    /**
     * Lists these layers with the views given last.
     */
    public void setLayers(ArrayList<OverlayItem> layers) {
        adapter = new ElementAdapter(parentLayout.getContext(), layers, parentLayout, frameLayout, imageView);
        if (list != null) {
            list.setAdapter(adapter);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
