/*
 * Shows the text of one dietary guideline entry, passed as a Parcelable in the fragment arguments.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.model.tool.DietaryGuideListBean;
import com.welrefen.core.base.BaseFragment;

public class DietaryGuidelinesInfoFragment extends BaseFragment{

  public static final String ARGS_DATA = "args_data";

  private DietaryGuideListBean guideBean;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read in onCreate; the bean must be present, because initData reads its text without a null
    // check.
    guideBean = getArguments().getParcelable(ARGS_DATA);
  }

  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_dietary_guidelines_info, container, false);
  }

  @Override protected void initData(View view) {
    TextView text = (TextView) view.findViewById(R.id.text);
    text.setText(guideBean.text);
  }
}
