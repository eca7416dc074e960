// Stand-in for Instabug's OnDismissCallback (Instabug Surveys SDK): the settings only store and return it.
package com.instabug.survey.callbacks;

public interface OnDismissCallback {
}
