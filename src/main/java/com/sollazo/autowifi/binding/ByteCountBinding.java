/*
 * Binds the four text views of a received/transmitted byte count layout and keeps the two count
 * views as fields. bind searches for all four ids in order and breaks out of the labeled block at
 * the first null. The title views txtTitleRx and txtTitleTx must therefore exist for bind to
 * succeed, even though only the count views are kept.
 */
package com.sollazo.autowifi.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollazo.wifiautoconnect.R;

/**
 * A view binding for a {@link android.view.View} hierarchy.
 *
 * <p>Provides direct access to id-references from the layout file.
 */
public final class ByteCountBinding {
    public final AppCompatTextView txtByteReceived;

    public final AppCompatTextView txtByteTransmitted;

    private ByteCountBinding(
            LinearLayout rootView,
            AppCompatTextView txtByteReceived,
            AppCompatTextView txtByteTransmitted,
            AppCompatTextView txtTitleRx,
            AppCompatTextView txtTitleTx
    ) {
        this.txtByteReceived = txtByteReceived;
        this.txtByteTransmitted = txtByteTransmitted;
    }

    /**
     * rootView must be a LinearLayout, since the constructor takes one and the cast happens only
     * after every lookup has passed.
     */
    public static ByteCountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.txtByteReceived;
            AppCompatTextView txtByteReceived = rootView.findViewById(id);
            if (txtByteReceived == null) {
                break missingId;
            }

            id = R.id.txtByteTransmitted;
            AppCompatTextView txtByteTransmitted = rootView.findViewById(id);
            if (txtByteTransmitted == null) {
                break missingId;
            }

            id = R.id.txtTitleRx;
            AppCompatTextView txtTitleRx = rootView.findViewById(id);
            if (txtTitleRx == null) {
                break missingId;
            }

            id = R.id.txtTitleTx;
            AppCompatTextView txtTitleTx = rootView.findViewById(id);
            if (txtTitleTx == null) {
                break missingId;
            }

            return new ByteCountBinding(
                    (LinearLayout) rootView,
                    txtByteReceived,
                    txtByteTransmitted,
                    txtTitleRx,
                    txtTitleTx
            );
        }
        // id still holds the last id tried, which is the one whose lookup returned null, and its
        // resource name is put into the exception message.
        String missingId = rootView
            .getResources()
            .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
