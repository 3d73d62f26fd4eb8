// Stands in for com.app.hubert.guide.core.ODJg (NewbieGuide's guide Controller under its shrunk-build
// name), which no registry serves. The app only holds a reference of this type; it calls no member.
package com.app.hubert.guide.core;

public class ODJg {
}
