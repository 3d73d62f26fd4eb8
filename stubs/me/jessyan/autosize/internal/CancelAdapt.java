// Stands in for me.jessyan.autosize.internal.CancelAdapt (AndroidAutoSize), which no registry serves:
// the marker an Activity implements to keep the system density. No density adapting is done here,
// so every screen already keeps it.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
