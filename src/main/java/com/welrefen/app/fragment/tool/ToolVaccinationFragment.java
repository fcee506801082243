/*
 * Shows the four text fields of one vaccine, passed in the fragment arguments under "vaccine", in
 * the matching TextViews.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.tool.VaccinationItemModel;
import com.welrefen.core.base.BaseFragment;

public class ToolVaccinationFragment extends BaseFragment {

    private VaccinationItemModel.VaccineEntity vaccine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read once in onCreate. getArguments() must be non-null here, while a
        // missing "vaccine" entry just leaves the field null.
        vaccine = getArguments().getParcelable("vaccine");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_vaccination, container, false);
    }

    @Override
    protected void initData(View rootView) {

        TextView introduction = (TextView) rootView.findViewById(R.id.introduction);
        TextView prevent_disease = (TextView) rootView.findViewById(R.id.prevent_disease);
        TextView target = (TextView) rootView.findViewById(R.id.target);
        TextView note = (TextView) rootView.findViewById(R.id.note);

        // With no vaccine the views keep whatever text the layout defines.
        if (null != vaccine) {
            introduction.setText(vaccine.introduction);
            prevent_disease.setText(vaccine.prevent_disease);
            target.setText(vaccine.target);
            note.setText(vaccine.note);
        }
    }

}
