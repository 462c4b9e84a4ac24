/*
 * Forwards any click on the view it is attached to into FileManagerActivity.onBackPressed, so that
 * view acts like the system back key.
 */
package com.zenberen.savestatus.ui.activities;

import android.view.View;

class FileManagerBackClickListener implements View.OnClickListener {
    final FileManagerActivity fileManagerActivity;
    FileManagerBackClickListener(FileManagerActivity fileManagerActivity) {
        this.fileManagerActivity = fileManagerActivity;
    }
    @Override
    public void onClick(View v) {

        fileManagerActivity.onBackPressed();
    }
}
