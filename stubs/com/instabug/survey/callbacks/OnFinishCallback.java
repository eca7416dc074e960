// Stand-in for Instabug's OnFinishCallback (Instabug Surveys SDK): the settings only store and return it.
package com.instabug.survey.callbacks;

public interface OnFinishCallback {
}
