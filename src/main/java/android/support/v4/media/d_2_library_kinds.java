/*
 * One final class serves four unrelated kinds of object, told apart by the int a that each
 * constructor fixes (4, 5, 6 or 7), with the untyped fields b through i holding different things
 * per kind. Kind 4 reads colours and a Paint from the calendar style attributes. Kinds 5 and 6
 * keep a script string, an optional WebView and a resource list indexed in a map. Kind 7 holds a
 * name resolver, type tables and a declaration, and builds child instances through a.
 */
package android.support.v4.media;

import aa.h_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.w_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import gd.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import l7.t_2;

import n2.j_2;

import oc.k_2;

import rb.y_2;

import rc.p_2;

import vd.u;

import wd.l_2;

import xd.r_2;

import xe.n_2;

/**
 * Shared holder whose fields are used differently depending on the value of {@code a}.
 */
public final class d_2
{
    /**
     * Fixed by the constructor: 4 for the calendar style, 5 and 6 for the script kinds, 7 for the
     * deserializer kind; the getters d, e, f and i return the same field whatever its value.
     */
    public final int a;
    public Object b;
    public Object h;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object i;

    /**
     * Kind 5 keeps every resource twice: in list e in the given order, and in map f under a fresh
     * random UUID string, so equal resources still get separate keys; two resources give a list of
     * two and a map of two entries; null resources leaves both empty.
     */
    public d_2(t_2 provider, WebView webView, String scriptContent, List resources, String label, String customReferenceData, aa.c_2 contextType) {
        this.a = 5;
        ArrayList arrayList = new ArrayList();
        this.e = arrayList;
        this.f = new HashMap();
        this.c = provider;
        this.d = webView;
        this.b = scriptContent;
        this.i = contextType;
        if (resources != null) {
            arrayList.addAll(resources);
            for (h_2 resource : (List<h_2>) resources) {
                ((Map) this.f).put(UUID.randomUUID().toString(), resource);
            }
        }
        this.h = label;
        this.g = customReferenceData;
    }

    /**
     * Kind 6 stores the same as kind 5, but label h and reference data g are null, so d() and e()
     * return null for it.
     */
    public d_2(j_2 provider, WebView webView, String scriptContent, List resources, la.c_2 contextType) {
        this.a = 6;
        ArrayList arrayList = new ArrayList();
        this.e = arrayList;
        this.f = new HashMap();
        this.c = provider;
        this.d = webView;
        this.b = scriptContent;
        this.i = contextType;
        if (resources != null) {
            arrayList.addAll(resources);
            for (la.g_2 resource : (List<la.g_2>) resources) {
                ((Map) this.f).put(UUID.randomUUID().toString(), resource);
            }
        }
        this.h = null;
        this.g = null;
    }


    /**
     * Only the first five arguments are passed with their names to y_2.M; metadataVersion,
     * parentTypeDeserializer and typeParameters go on unchecked.
     */
    public d_2(vd.j_2 components, gd.f_2 nameResolver, k_2 containingDeclaration, gd.h_2 typeTable, i_2 versionRequirementTable, l_2 metadataVersion, w_2 parentTypeDeserializer, List typeParameters) {
        this.a = 7;
        y_2.M(components, "components");
        y_2.M(nameResolver, "nameResolver");
        y_2.M(containingDeclaration, "containingDeclaration");
        y_2.M(typeTable, "typeTable");
        y_2.M(versionRequirementTable, "versionRequirementTable");
        this.d = components;
        this.e = nameResolver;
        this.f = containingDeclaration;
        this.g = typeTable;
        this.h = versionRequirementTable;
        this.i = metadataVersion;
        // f must be assigned before this line because the label reads the containing declaration's
        // name; b receives this instance and its parent, so a chain of child contexts forms
        // through a.
        this.b = new w_2(this, parentTypeDeserializer, typeParameters, "Deserializer for " + ((k_2) this.f).getName());
        this.c = new u(this);
    }

    public d_2(Context context) {
        this.a = 4;
        // Each colour field is what k0.c_2.a builds from the resource id at one attribute index,
        // with 0 when that attribute is absent; the array is recycled only after the last read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(n2.f_2.B0(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.k_2.class.getCanonicalName()), i8.a_2.o);
        this.b = k0.c_2.a(obtainStyledAttributes.getResourceId(3, 0), context);
        this.h = k0.c_2.a(obtainStyledAttributes.getResourceId(1, 0), context);
        this.c = k0.c_2.a(obtainStyledAttributes.getResourceId(2, 0), context);
        this.d = k0.c_2.a(obtainStyledAttributes.getResourceId(4, 0), context);
        ColorStateList colorStateList = t7.g_2.c0(context, obtainStyledAttributes, 6);
        this.e = k0.c_2.a(obtainStyledAttributes.getResourceId(8, 0), context);
        this.f = k0.c_2.a(obtainStyledAttributes.getResourceId(7, 0), context);
        this.g = k0.c_2.a(obtainStyledAttributes.getResourceId(9, 0), context);
        Paint paint = new Paint();
        this.i = paint;
        paint.setColor(colorStateList.getDefaultColor());
        obtainStyledAttributes.recycle();
    }

    /**
     * Builds a child of parent that reuses parent's name resolver e and type table g.
     */
    public static d_2 b(d_2 parent, p_2 descriptor, List typeParameters) {
        return parent.a(descriptor, typeParameters, (gd.f_2) parent.e, (gd.h_2) parent.g);
    }

    /**
     * The reference data may be null or at most 256 characters; 257 throws before anything is
     * built.
     */
    public static d_2 c(t_2 provider, String scriptContent, List resources, String label, String customReferenceData) {
        y_2.d(scriptContent, "OM SDK JS script content is null");
        y_2.d(resources, "VerificationScriptResources is null");
        if (customReferenceData != null && customReferenceData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new d_2(provider, null, scriptContent, resources, label, customReferenceData, aa.c_2.NATIVE);
    }



    /**
     * The child shares this instance's components d, version table h and metadata version i, and
     * takes this.b as its parent deserializer; the casts hold only on kind 7.
     */
    public final d_2 a(k_2 descriptor, List typeParameters, gd.f_2 nameResolver, gd.h_2 typeTable) {
        y_2.M(descriptor, "descriptor");
        y_2.M(nameResolver, "nameResolver");
        y_2.M(typeTable, "typeTable");
        return new d_2((vd.j_2)this.d, nameResolver, descriptor, typeTable,(i_2) this.h,(l_2) this.i, (w_2) this.b, typeParameters);
    }

    public final String d() {
        switch (this.a) {
            case 5:
                return (String) this.h;
            default:
                return (String) this.h;
        }
    }

    public final String e() {
        switch (this.a) {
            case 5:
                return (String) this.g;
            default:
                return (String) this.g;
        }
    }

    /**
     * Read-only views of what the constructor filled; writing through them throws
     * UnsupportedOperationException.
     */
    public final Map f() {
        switch (this.a) {
            case 5:
                return Collections.unmodifiableMap((Map) this.f);
            default:
                return Collections.unmodifiableMap((Map) this.f);
        }
    }


    /**
     * Needs a kind-7 instance, since only there does d hold the components.
     */
    public final r_2 h() {
        return ((vd.j_2)(this.d)).b;
    }

    public final List i() {
        switch (this.a) {
            case 5:
                return Collections.unmodifiableList((List) this.e);
            default:
                return Collections.unmodifiableList((List) this.e);
        }
    }
}
