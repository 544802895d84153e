// Stand-in for AgentWeb 4.x's JsInterfaceHolder (com.just.agentweb), not served here: registers Java objects
// as JavaScript objects of the page (window.<name>).
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
