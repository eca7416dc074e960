/*
 * Watches a WebView's navigation and turns any URL that begins with a fixed prefix into a Bundle
 * of its query parameters, which goes to a Listener instead of the page loading. Page-finished
 * events, load errors and SSL errors go to the same listener, so the caller sees results and
 * failures through one callback object.
 */
package o;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

class CallbackWebViewClient extends WebViewClient {
   private final Listener listener;
   private final String prefix;

   CallbackWebViewClient(String prefix, Listener listener) {
      this.prefix = prefix;
      this.listener = listener;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.listener.onPageFinished(view, url);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Matching is a plain string prefix test, so the prefix must match the start of the redirect
      // URL character for character.
      if (url.startsWith(this.prefix)) {
         URI uri;
         try {
            uri = URI.create(url);
         } catch (IllegalArgumentException e) {
            this.listener.onError(new WebViewError(ERROR_BAD_URL, e.getMessage(), url));
            return true;
         }
         // The parser returns a TreeMap, so keys are copied in sorted order and a key can appear
         // only once in the bundle.
         TreeMap<String, String> params = UriQueryParser.parseQuery(uri, false);
         Bundle bundle = new Bundle(params.size());

         for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
         }

         this.listener.onBundle(bundle);
         return true;
      } else {
         return super.shouldOverrideUrlLoading(view, url);
      }
   }

   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      this.listener.onError(new WebViewError(errorCode, description, failingUrl));
   }

   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // The superclass runs first, so the SSL outcome is whatever WebViewClient does by default;
      // the listener gets only the primary error code, with null description and URL.
      super.onReceivedSslError(view, handler, error);
      this.listener.onError(new WebViewError(error.getPrimaryError(), null, null));
   }

   interface Listener {
      void onBundle(Bundle params);

      void onError(WebViewError error);

      void onPageFinished(WebView view, String url);
   }
}
