/*
 * A tap opens a dialog listing the array given to setItems. Picking a row sets this view's text to
 * that row and passes its index to the listener from setOnItemClickListener.
 */
package com.drarovo.disasterweather.dropdownadpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * A text field that offers its items on a tap, shows the chosen one as its text and reports the
 * chosen position. While disabled it offers nothing.
 */
public class DropDownViewForXML extends TextView implements View.OnClickListener {

    private String[] items;
    private AdapterView.OnItemClickListener onItemClickListener;

    public DropDownViewForXML(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks, so any OnClickListener set later replaces the
        // drop-down behaviour.
        setOnClickListener(this);
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        if (!isEnabled() || items == null) {
            return;
        }
        new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                setText(items[position]);
                if (onItemClickListener != null) {
                    // The listener gets null as the parent and this view as the row, with the
                    // chosen index as both position and id. Code that reads the parent argument
                    // would fail.
                    onItemClickListener.onItemClick(null, DropDownViewForXML.this, position, position);
                }
            }
        }).show();
    }
}
