/* Replacement for AgentWeb's WebViewClient (com.just.agentweb, not served): the app subclasses it; it is android.webkit's own. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
