/*
 * Builds a dialog in code with one text field and a Done button. setBubbleTextView loads the
 * bubble's current text into the field. Done dismisses the dialog and then passes the bubble and
 * the edited text to the callback. Both setters are therefore expected to run before Done is
 * pressed.
 */
package com.syvavex.blendpics.Isabel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text input dialog for the text bubble; Done closes it and hands the text to the callback.
 */
public class sandra extends Dialog {
    EditText editText;
    TextView bubbleTextView;
    CompleteCallBack mCompleteCallBack;

    public sandra(Context context) {
        super(context);
        setTitle("Text");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        editText = new EditText(context);
        root.addView(editText);
        Button done = new Button(context);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mCompleteCallBack.onComplete(bubbleTextView, editText.getText().toString());
            }
        });
        root.addView(done);
        setContentView(root);
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // Because the field starts with the bubble's text, pressing Done without editing returns
        // the same text.
        editText.setText(bubbleTextView.getText());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.mCompleteCallBack = completeCallBack;
    }

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String str);
    }
}
