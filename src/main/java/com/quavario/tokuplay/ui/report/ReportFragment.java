/*
 * Builds a form that sends either a report about a subject or general feedback, picking the mode
 * from whether a "subject" argument is present. onCreateView looks up every required view, throws
 * if one is missing, then sets up the title, the subject and summary fields and the send button.
 * The HttpClient and r4_2 come from the hosting MainActivity, so this fragment only works inside
 * that activity. showResult reports the outcome of a send with a message bar and the send button's
 * state, and ignores calls that come after the view is gone.
 */
package com.quavario.tokuplay.ui.report;

import message.MessageBar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavario.tokuplay.MainActivity;
import com.quavario.tokuplay.R;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import fragment.BaseFragment;

import form.FormClickListener;

import net.HttpClient;

import click.IndexedClickListener;

import focus.FocusListener;

import selection.SelectionFocusListener;

import watcher.InputTextWatcher;

/**
 * The mode flag and the binding are kept in fields because showResult runs later, after
 * onCreateView has returned.
 */
public class ReportFragment extends BaseFragment {

    public static final int DEFAULT_FLAG = 0;
    public d_2 binding;
    public HttpClient mainCallback;
    public r4_2 reportManager;
    public EditText inputField;
    /**
     * True when no "subject" argument was given; it chooses the title, hides the subject field,
     * and picks the feedback or report wording in showResult.
     */
    public boolean isFeedback;

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Leanback is the TV feature, so on TV the buttons are made focusable in touch mode and
        // can be reached with a D-pad.
        boolean isLeanback = requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // names that view; for example, a missing title leaves it at R.id.title for the exception
        // below.
        int missingId = R.id.back;
        View back = (MaterialButton) c_2.o(view, R.id.back);
        if (back != null) {
            missingId = R.id.container;
            LinearLayout content = (LinearLayout) c_2.o(view, R.id.container);
            if (content != null) {
                missingId = R.id.send;
                MaterialButton send = (MaterialButton) c_2.o(view, R.id.send);
                if (send != null) {
                    missingId = R.id.subject_layout;
                    TextInputLayout subjectLayout = (TextInputLayout) c_2.o(view, R.id.subject_layout);
                    if (subjectLayout != null) {
                        missingId = R.id.summary_layout;
                        TextInputLayout summaryLayout = (TextInputLayout) c_2.o(view, R.id.summary_layout);
                        if (summaryLayout != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) c_2.o(view, R.id.title);
                            if (title != null) {
                                missingId = R.id.toolbar;
                                LinearLayout toolbar = (LinearLayout) c_2.o(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // Reached only when all seven lookups found a view.
                                    binding = new d_2((ConstraintLayout) view, back, content, send, subjectLayout,
                                            summaryLayout, title, toolbar, 3);

                                    back.setFocusableInTouchMode(isLeanback);
                                    ((MaterialButton) binding.c).setOnClickListener(new IndexedClickListener(this, 6));

                                    // requireArguments throws if the fragment has no arguments at
                                    // all; a bundle without "subject" gives null here and selects
                                    // feedback mode.
                                    String subject = requireArguments().getString("subject");
                                    Context context = requireContext();
                                    // Both casts throw ClassCastException if the host is not a
                                    // MainActivity.
                                    mainCallback = ((MainActivity) context).getHttpClient();
                                    reportManager = ((MainActivity) requireContext()).getPreferences();
                                    isFeedback = subject == null;
                                    ((TextView) binding.h).setText(isFeedback ? R.string.feedback_title : R.string.text_report);

                                    TextInputLayout subjectView = (TextInputLayout) binding.f;
                                    TextInputLayout summaryView = (TextInputLayout) binding.g;

                                    if (isFeedback) {
                                        subjectView.setVisibility(View.GONE);
                                    } else if (subjectView.getEditText() != null) {
                                        subjectView.getEditText().setText(subject);
                                    }

                                    if (summaryView.getEditText() != null) {
                                        summaryView.getEditText().addTextChangedListener(new InputTextWatcher(summaryView));
                                        summaryView.getEditText().setOnFocusChangeListener(new FocusListener(1, this, summaryView));
                                        // Focus goes to the summary so typing can start at once.
                                        summaryView.getEditText().requestFocus();
                                    }

                                    ((MaterialButton) binding.e).setFocusableInTouchMode(isLeanback);
                                    ((MaterialButton) binding.e).setOnFocusChangeListener(new SelectionFocusListener(6));
                                    ((MaterialButton) binding.e).setOnClickListener(new FormClickListener(this, summaryView, subject, 1));

                                    // Returns the root of the binding, which is the inflated view
                                    // passed to the d_2 constructor.
                                    return binding.a();
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the ID that failed.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView () {
        // Sets the base class's called flag, as the other lifecycle overrides here do.
        called = true;

        // The window token is read from inputField, so this runs before inputField is set to null.
        View field = this.inputField;
        ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(field.getWindowToken(), 0);
        // Dropping these references lets the destroyed views be freed; showResult relies on
        // binding being null to know the view is gone.
        inputField = null;
        binding = null;
    }

    /**
     * Called with the outcome of a send; if the view has already been destroyed, binding is null
     * and the call does nothing.
     */
    public final void showResult (boolean isSuccess) {
        d_2 binding = this.binding;
        if (binding == null) return;

        // On success only the text changes, so this method never re-enables the button; only the
        // failure branch calls setEnabled(true), which lets the user send again.
        if (isSuccess) {
            MessageBar.make(binding.a(), isFeedback ? R.string.message_feedback_success : R.string.message_report_success).show();
            ((MaterialButton) this.binding.e).setText(R.string.text_succeed);
        } else {
            MessageBar.make(binding.a(), isFeedback ? R.string.message_feedback_fail : R.string.message_report_fail).show();
            ((MaterialButton) this.binding.e).setText(R.string.button_send);
            ((MaterialButton) this.binding.e).setEnabled(true);
        }
    }
}
