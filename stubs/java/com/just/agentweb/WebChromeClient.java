/* Replacement for AgentWeb's WebChromeClient (com.just.agentweb, not served): the app subclasses it; it is android.webkit's own. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
