/*
 * Lets the user set a slide interval with a number picker that switches between a seconds mode and
 * a minutes mode. Each value the listener receives is saved at once under the key of the current
 * mode and shown in a toast. On first use the stored seconds are set to 7, the smallest value
 * seconds mode allows.
 */
package com.dalnomex.android.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.R;

public class PicturesFragment extends Fragment {
    View view;
    Button minutes, seconds;
    NumberPicker numberPicker;
    /**
     * Static, so every instance shares one mode; it is reset to "Seconds" each time a view is
     * created.
     */
    private static String tag;
    TextView title;
    MyPreference myPreference;
    RelativeLayout layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pictures, container, false);
        layout = view.findViewById(R.id.layout);
        numberPicker = view.findViewById(R.id.numberPicker1);
        myPreference = new MyPreference(getActivity());

        tag = "Seconds";
        // getSeconds() returns 0 when nothing is stored, so this seeds the value the picker opens
        // on below.
        if (myPreference.getSeconds()==0){
            myPreference.saveseconds(7);
        }
        if (myPreference.getMinutes()==0){
            myPreference.saveminutes(0);
        }
        title = view.findViewById(R.id.titlee);
        minutes = view.findViewById(R.id.button2);
        seconds = view.findViewById(R.id.button1);
        // Seconds mode allows 7 to 60 and opens on the saved seconds. Minutes mode lowers the
        // minimum to 0.
        numberPicker.setMaxValue(60);
        numberPicker.setMinValue(7);
        numberPicker.setValue(myPreference.getSeconds());
        // Without wrapping, the wheel stops at 60 and at the minimum instead of jumping from one
        // end to the other.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // The mode chosen by the two buttons decides which key receives the new value, so
                // the same picker edits either seconds or minutes.
                if(tag.equals("Seconds")){
                    myPreference.saveseconds(i1);
                }else{
                    myPreference.saveminutes(i1);
                }
                Toast.makeText(getActivity(),i1+"",Toast.LENGTH_SHORT).show();
            }
        });
        minutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeminutes();
            }
        });
        seconds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeseconds();
            }
        });
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.page_up);
        layout.setAnimation(myFadeInAnimation);
        return view;

    }

    /**
     * Raising the minimum back to 7 makes NumberPicker lift any lower current value, such as 0
     * from minutes mode, up to 7. The saved seconds are not reloaded.
     */
    private void changeseconds() {
        seconds.setBackground(getActivity().getResources().getDrawable(R.drawable.button_active));
        seconds.setTextColor(getActivity().getResources().getColor(R.color.white));
        minutes.setBackground(getActivity().getResources().getDrawable(R.drawable.button_inactive));
        minutes.setTextColor(getActivity().getResources().getColor(R.color.black));
        numberPicker.setMinValue(7);
        title.setText("Seconds");
        tag = "Seconds";
    }
    private void changeminutes() {
        seconds.setBackground(getActivity().getResources().getDrawable(R.drawable.button_inactive));
        seconds.setTextColor(getActivity().getResources().getColor(R.color.black));
        minutes.setBackground(getActivity().getResources().getDrawable(R.drawable.button_active));
        minutes.setTextColor(getActivity().getResources().getColor(R.color.white));
        // Minutes mode allows 0, and the picker restarts at 0 rather than at the stored minutes.
        numberPicker.setMinValue(0);
        numberPicker.setValue(0);
        title.setText("Minutes");
        tag = "Minutes";
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
