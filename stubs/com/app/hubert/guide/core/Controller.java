// Stands in for com.app.hubert.guide.core.Controller (NewbieGuide's guide controller), which no
// registry serves. The app only holds a reference of this type; it calls no member.
package com.app.hubert.guide.core;

public class Controller {
}
