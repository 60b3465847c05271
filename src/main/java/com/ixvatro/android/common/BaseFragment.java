package com.ixvatro.android.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Base for fragments: Toast messages and startAct with the "Data" extra.
 */
public class BaseFragment extends Fragment {

    protected Fragment getFragment() {
        return this;
    }

    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void startAct(Fragment fragment, Class cls) {
        startAct(fragment, cls, null, -1);
    }

    protected void startAct(Fragment fragment, Class cls, Object obj) {
        startAct(fragment, cls, obj, -1);
    }

    /**
     * obj (Serializable, may be null) goes in "Data"; a requestCode other than -1 starts cls for a
     * result.
     */
    protected void startAct(Fragment fragment, Class cls, Object obj, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        if (obj != null) {
            intent.putExtra("Data", (Serializable) obj);
        }
        if (requestCode != -1) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }
}
