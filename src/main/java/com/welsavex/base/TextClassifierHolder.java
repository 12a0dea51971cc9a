/*
 * Resolves a TextClassifier for a TextView: a set classifier wins, otherwise the system
 * TextClassificationManager default, or TextClassifier.NO_OP when that service is unavailable.
 */
package com.welsavex.base;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

final class TextClassifierHolder {
    /**
     * When left null, getTextClassifier looks the classifier up on every call and does not store
     * it.
     */
    TextClassifier classifier;
    private TextView view;

    TextClassifierHolder(TextView textView) {
        // Fails fast with an exception on a null view.
        this.view = Preconditions.checkNotNull(textView);
    }

    public final TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.classifier;
        if (textClassifier != null) {
            return textClassifier;
        }
        TextClassificationManager textClassificationManager = this.view.getContext().getSystemService(TextClassificationManager.class);
        return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
    }
}
