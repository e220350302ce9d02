/*
 * Bottom-sheet dialog that lists page ranges in a four-column grid and reports the range the user
 * picks. The caller supplies the choices, the page to mark as current and a listener. onCreate
 * inflates the layout and hands the choices to an adapter. The adapter's item taps go through
 * DialogItemClickBridge, which reads this dialog's package-visible choices and listener fields.
 * show() displays the dialog only while the owning activity is alive, then anchors the window to
 * the bottom at full width. The close button dismisses it, but picking a choice does not dismiss
 * it on its own; the listener has to do that.
 */
package com.torbedor.iReader.bookdetails.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.adpter.ChapterChoiceAdapter;
import com.torbedor.iReader.bookdetails.bean.ChapterChoiceBean;
import com.torbedor.utils.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ChapterChoiceDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Held weakly so the dialog does not keep the activity alive; show() checks it before
     * displaying anything.
     */
    private WeakReference<Activity> activityRef;
    private View closeButton;
    private RecyclerView listView;
    private int currentPage;
    /**
     * Package-visible so that DialogItemClickBridge can read the choices and the listener
     * directly.
     */
    List<ChapterChoiceBean> choices;
    ChapterChoiceListener listener;

    public ChapterChoiceDialog(Activity activity,int currentPage, List<ChapterChoiceBean> choices, ChapterChoiceListener listener) {
        super(activity, R.style.style_ios_details);
        this.activityRef = new WeakReference<>(activity);
        this.currentPage = currentPage;
        this.choices = choices;
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.layout_dialog_chapter_choice, null);
        setContentView(view);
        closeButton = view.findViewById(R.id.ldcc_close);
        closeButton.setOnClickListener(this);
        listView = view.findViewById(R.id.ldcc_list_view);
        GridLayoutManager manager = new GridLayoutManager(getContext(),4);
        listView.setLayoutManager(manager);
        // Item taps reach the listener through the bridge, which turns the tapped position into
        // the matching choice.
        ChapterChoiceAdapter adapter = new ChapterChoiceAdapter(getContext(), currentPage,choices,new DialogItemClickBridge(this));
        listView.setAdapter(adapter);
    }

    @Override
    public final void show() {
        // Does nothing when the activity has been collected or is finishing, because showing a
        // dialog on a finishing activity's window can throw.
        if (this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            super.show();
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setWindowAnimations(R.style.ios_anim_details_style);
                // Anchors the dialog to the bottom at full width, with a fixed height of 344 dp
                // converted to pixels.
                attributes.gravity = Gravity.BOTTOM;
                attributes.height = Util.dipToPixel2(344);
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    /**
     * Only the close button is registered with this handler; it dismisses the dialog if it is
     * still showing.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ldcc_close) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Receives the tapped choice, or null when the position falls outside the choice list.
     */
    public interface ChapterChoiceListener{
         void onClick(ChapterChoiceBean bean);
    }
}
