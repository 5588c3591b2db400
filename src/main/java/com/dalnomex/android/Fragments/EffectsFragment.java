/*
 * Lets the user pick a transition effect from a radio group and stores the checked button's label
 * as the "animation" preference. The change listener reads the label, and saveAnimation maps it to
 * an index 0 to 5 and back to the same fixed string, so only the six labels listed there are ever
 * saved.
 */
package com.dalnomex.android.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

public class EffectsFragment extends Fragment {
    View view;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    MyPreference myPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_effects, container, false);
        radioGroup = view.findViewById(R.id.radioGroup);
        myPreference = new MyPreference(getActivity());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read back from the group and looked up in the inflated view,
                // so the button's visible text is the value passed on.
                final int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = view.findViewById(selectedId);
                saveAnimation((String) radioButton.getText());
            }
        });
        return view;
    }

    private void saveAnimation(String string) {
        // -1 marks a label matched by no case; it then also matches no case below, so nothing is
        // written.
        int textsend = -1;
        switch (string) {
            case "No Effects":
                textsend = 0;
                break;
            case "Slide":
                textsend = 1;
                break;
            case "Scale":
                textsend = 2;
                break;

            case "Rotate":
                textsend = 3;
                break;

            case "Page Up":
                textsend = 4;
                break;

            case "Page Down":
                textsend = 5;
                break;
        }
        // Example: "Rotate" becomes 3 above, and case 3 saves "Rotate" again.
        switch (textsend) {
            case 0:
                myPreference.saveAnimation("No Effects");
                break;

            case 1:
                myPreference.saveAnimation("Slide");
                break;

            case 2:
                myPreference.saveAnimation("Scale");
                break;

            case 3:
                myPreference.saveAnimation("Rotate");
                break;

            case 4:
                myPreference.saveAnimation("Page Up");
                break;

            case 5:
                myPreference.saveAnimation("Page Down");
                break;
        }
    }
}
