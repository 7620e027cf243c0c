/*
 * Stores a document's title, file path and numeric type through LitePal; Kotlin null checks guard
 * every String entry point.
 */
package welmevex.ldqpirh.ffour.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {
    private String path;
    private String title;
    private int type;

    public DocumentModel() {
        // 07 is octal 7, binary 111, so all three mask bits are set and the arguments passed are
        // ignored: the object starts with title "", path "" and type 0.
        this(null, null, 0, 07, null);
    }

    public DocumentModel(String title, String path, int type) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(path, "path");
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Each mask bit swaps one argument for its default: bit 1 for title, bit 2 for path, bit 4 for
     * type. Mask 2 keeps title and type and sets path to "".
     */
    public DocumentModel(String title, String path, int type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? 0 : type);
    }
}
