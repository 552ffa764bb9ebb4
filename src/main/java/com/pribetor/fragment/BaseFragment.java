/*
 * Base for fragments whose subclass supplies a layout through onLayout and fills it in bindModel.
 */
package com.pribetor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseFragment<T> extends Fragment {

    protected BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onLayout may return a layout id, which is inflated into the container without attaching,
        // or a ready View, which is used as is. Any other type throws, and null throws
        // NullPointerException from getClass.
        Object layout = onLayout();
        View root = null;

        if (layout instanceof Integer || layout instanceof View) {
            try {
                if (layout instanceof Integer) {
                    root = inflater.inflate((Integer) layout, container, false);
                } else {
                    root = (View) layout;
                }
                // Binding comes before bindModel so subclasses can use their bound fields there.
                // Any exception is printed, and the view is still returned, or null if inflation
                // failed.
                ButterKnife.bind(this, root);
                bindModel(root);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            throw new UnsupportedOperationException("Unsupported: " + layout.getClass().getName());
        }
        return root;
    }

    @Override
    public void startActivity(Intent intent) {
        // Routes through the host activity, so the fragment must be attached when this is called.
        getActivity().startActivity(intent);
    }

    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void finishActivity() {
        getActivity().finish();
    }

    protected abstract T onLayout();

    protected abstract void bindModel(View layout);
}
