/*
 * Base listener for per-vid download events: prepared, start, error and completion each fall
 * through to onRefresh, while progress and stop do nothing unless overridden.
 */
package com.zentevo.hiwill.util.download;

public abstract class HWDownloadHelper {

    public void onPrepared(String vid){
        onRefresh();
    }

    public void onStart(String vid){
        onRefresh();
    }

    public void onProgress(String vid, int progress){

    }

    public void onStop(String vid){

    }

    public void onError(String vid, int errorCode, String errorMsg){
        onRefresh();
    }

    public void onCompletion(String vid){
        onRefresh();
    }

    public void onRefresh(){

    }
}
