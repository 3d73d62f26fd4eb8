#!/usr/bin/env python3
"""Writes the kotlinx.android.synthetic view accessors that the kotlin-android-extensions plugin
would make (it refuses to run in Kotlin 1.8 and later): for each layout in src/main/res/layout*,
package kotlinx.android.synthetic.main.<layout> gets a property per view id on Activity,
Fragment, Dialog and LayoutContainer, and package <layout>.view the same on View."""
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
PLAIN_VIEWS = {"View", "ViewStub", "SurfaceView", "TextureView"}
SKIPPED = {"merge", "fragment", "requestFocus", "tag", "data", "layout"}


def view_class(element):
    tag = element.tag
    if tag == "view":
        tag = element.get("class", "View")
    if tag == "include":
        return "android.view.View"
    if "." in tag:
        return tag
    if tag in PLAIN_VIEWS:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def views(path):
    found = {}
    for element in ET.parse(path).iter():
        if element.tag in SKIPPED:
            continue
        ref = element.get(ANDROID + "id", "")
        if ref.startswith("@+id/") or ref.startswith("@id/"):
            found.setdefault(ref.split("/", 1)[1], view_class(element))
    return found


def main(res, out, package):
    layouts = {}
    for folder in sorted(os.listdir(res)) if os.path.isdir(res) else []:
        if folder.startswith("layout"):
            for name in sorted(os.listdir(os.path.join(res, folder))):
                if name.endswith(".xml"):
                    layouts.setdefault(name[:-4], {}).update(views(os.path.join(res, folder, name)))
    for layout, ids in layouts.items():
        base = os.path.join(out, "kotlinx", "android", "synthetic", "main", layout)
        os.makedirs(os.path.join(base, "view"), exist_ok=True)
        head = "@file:Suppress(\"UNCHECKED_CAST\", \"unused\")\npackage kotlinx.android.synthetic.main.%s%s\n\nimport %s.R\n\n"
        lines, view_lines = [head % (layout, "", package)], [head % (layout, ".view", package)]
        for name, cls in ids.items():
            find = "findViewById<android.view.View>(R.id.%s) as %s" % (name, cls)
            lines.append("val android.app.Activity.%s: %s get() = %s\n" % (name, cls, find))
            lines.append("val androidx.fragment.app.Fragment.%s: %s get() = view!!.%s\n" % (name, cls, find))
            lines.append("val android.app.Dialog.%s: %s get() = %s\n" % (name, cls, find))
            lines.append("val kotlinx.android.extensions.LayoutContainer.%s: %s get() = containerView!!.%s\n"
                         % (name, cls, find))
            view_lines.append("val android.view.View.%s: %s get() = %s\n" % (name, cls, find))
        with open(os.path.join(base, "Views.kt"), "w") as f:
            f.writelines(lines)
        with open(os.path.join(base, "view", "Views.kt"), "w") as f:
            f.writelines(view_lines)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2], sys.argv[3])
