/*
 * Rebuilds one of many Parcelable types from a Parcel, or allocates an array of it, picking the
 * type by the integer given at construction, so a single class can serve as the creator for each
 * of them. createFromParcel and newArray switch on the same field with matching case numbers, so
 * the object built and the array type agree for each value. Most cases hand the Parcel straight to
 * that type's constructor; cases 1, 3, 6 and 24 read fields here instead.
 */
package android.support.v4.media;

import ag.w0_2;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.n0_2;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.i1_2;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.u1_2;
import androidx.recyclerview.widget.w1_2;
import androidx.versionedparcelable.ParcelImpl;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;

import j6.k_2;

import r2.h_2;

import t0.l_2;

import app.ui.k1_2;

/**
 * Parcelable creator shared by several types; the value of {@code a} selects the type.
 */
public final class a_2 implements Parcelable.Creator
{
    /**
     * Fixed for the creator's lifetime; any value above 28, and any negative value, reaches the
     * default branch in both methods.
     */
    public final int a;

    public a_2(int type) {
        a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (a) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                {
                    // The platform MediaDescription is read first and then converted; if its
                    // creator yields null, the method returns null rather than a compat object.
                    MediaDescription description = MediaDescription.CREATOR.createFromParcel(parcel);
                    MediaDescriptionCompat compat = null;
                    if (description != null) {
                        String mediaId = b_2.g(description);
                        CharSequence title = b_2.i(description);
                        CharSequence subtitle = b_2.h(description);
                        CharSequence text = b_2.c(description);
                        Bitmap icon = b_2.e(description);
                        Uri iconUri = b_2.f(description);
                        Bundle extras = b_2.d(description);
                        // The extras bundle goes through w0_2.L before any key is read from it.
                        if (extras != null) {
                            extras = w0_2.L(extras);
                        }
                        Uri mediaUri;
                        if (extras != null) {
                            mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                        } else {
                            mediaUri = null;
                        }
                        // A URI found in extras means the two marker keys are not caller data. If
                        // the bundle holds the flag and has exactly two entries, extras becomes
                        // null; otherwise both keys are removed. Example: {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} becomes null, while {MEDIA_URI, "x"} becomes {"x"}.
                        if (mediaUri != null) {
                            if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                    && extras.size() == 2) {
                                extras = null;
                            } else {
                                extras.remove("android.support.v4.media.description.MEDIA_URI");
                                extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                            }
                        }
                        // A URI from extras wins; c_2.a is consulted only when extras supplied
                        // none.
                        Uri resolvedMediaUri = mediaUri == null ? c_2.a(description) : mediaUri;
                        compat = new MediaDescriptionCompat(mediaId, title, subtitle, text, icon, iconUri, extras,
                                resolvedMediaUri);
                        // Keeps the platform object on the compat object's field i, alongside the
                        // copied values.
                        compat.i = description;
                    }
                    return compat;
                }
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                {
                    // Parcel reads are positional, so the writer must have written the style int
                    // before the value float.
                    int ratingStyle = parcel.readInt();
                    float ratingValue = parcel.readFloat();
                    return new RatingCompat(ratingStyle, ratingValue);
                }
            case 4:
                return new c.e_2(parcel);
            case 5:
                return new androidx.activity.result.a_2(parcel);
            case 6:
                {
                    // Each nested Parcelable is read with its own class's loader; the four reads
                    // follow the order sender, intent, mask, values, which the writing side must
                    // match.
                    Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                    IntentSender sender = (IntentSender) parcelable;
                    Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                    int flagsMask = parcel.readInt();
                    int flagsValues = parcel.readInt();
                    return new IntentSenderRequest(sender, intent, flagsMask, flagsValues);
                }
            case 7:
                return new m_2(parcel);
            case 8:
                return new n0_2(parcel);
            case 9:
                return new l_2(parcel);
            case 10:
                return new androidx.fragment.app.b_2(parcel);
            case 11:
                return new androidx.fragment.app.w0_2(parcel);
            case 12:
                return new e1_2(parcel);
            case 13:
                return new i1_2(parcel);
            case 14:
                return new a0_2(parcel);
            case 15:
                return new u1_2(parcel);
            case 16:
                return new w1_2(parcel);
            case 17:
                return new ParcelImpl(parcel);
            case 18:
                return new h_2(parcel);
            case 19:
                return new k1_2(parcel);
            case 20:
                return new WrappedParcelable(parcel);
            case 21:
                return new k_2(parcel);
            case 22:
                return new j6.j_2(parcel);
            case 23:
                return new x6.b_2(parcel);
            case 24:
                // The string is read before the int. getClass() throws NullPointerException if the
                // written string was null, so no object is built from it.
                String name = parcel.readString();
                name.getClass();
                return new y6.a_2(parcel.readInt(), name);
            case 25:
                return new z6.a_2(parcel);
            case 26:
                return new a7.a_2(parcel);
            case 27:
                return new a7.b_2(parcel);
            case 28:
                return new b7.b_2(parcel);
            // Every value not listed above builds b7.c_2, so no kind value ever raises an error
            // here.
            default:
                return new b7.c_2(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // These cases mirror createFromParcel one for one. Changing a case in only one method
        // would give arrays whose element type differs from the objects that are created.
        switch (a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new c.e_2[size];
            case 5:
                return new androidx.activity.result.a_2[size];
            case 6:
                return new IntentSenderRequest[size];
            case 7:
                return new m_2[size];
            case 8:
                return new n0_2[size];
            case 9:
                return new l_2[size];
            case 10:
                return new androidx.fragment.app.b_2[size];
            case 11:
                return new androidx.fragment.app.w0_2[size];
            case 12:
                return new e1_2[size];
            case 13:
                return new i1_2[size];
            case 14:
                return new a0_2[size];
            case 15:
                return new u1_2[size];
            case 16:
                return new w1_2[size];
            case 17:
                return new ParcelImpl[size];
            case 18:
                return new h_2[size];
            case 19:
                return new k1_2[size];
            case 20:
                return new WrappedParcelable[size];
            case 21:
                return new k_2[size];
            case 22:
                return new j6.j_2[size];
            case 23:
                return new x6.b_2[size];
            case 24:
                return new y6.a_2[size];
            case 25:
                return new z6.a_2[size];
            case 26:
                return new a7.a_2[size];
            case 27:
                return new a7.b_2[size];
            case 28:
                return new b7.b_2[size];
            default:
                return new b7.c_2[size];
        }
    }
}
