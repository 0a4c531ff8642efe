/*
 * Declares the fragment-level Dagger component, scoped with FragmentScope, which depends on
 * AppComponent and takes its bindings from FragmentModule. A fragment is handed to the matching
 * inject overload, which fills that fragment's presenter field. Callers have to make that call
 * before the fragment reads its presenter.
 */
package com.jalvivan.officefamily.dragger.component;

import android.app.Activity;

import com.jalvivan.officefamily.dragger.FragmentScope;
import com.jalvivan.officefamily.dragger.module.FragmentModule;
import com.jalvivan.officefamily.ui.fragment.CutTheHitFragment;
import com.jalvivan.officefamily.ui.fragment.GraphicTuFragment;
import com.jalvivan.officefamily.ui.fragment.HomeFragment;
import com.jalvivan.officefamily.ui.fragment.MediaEditorFragment;
import com.jalvivan.officefamily.ui.fragment.MineFragment;
import com.jalvivan.officefamily.ui.fragment.PptTemplateFragment;
import com.jalvivan.officefamily.ui.fragment.PurchaseFragment;
import com.jalvivan.officefamily.ui.fragment.QuickShearFragment;
import com.jalvivan.officefamily.ui.fragment.TemplateFragment;
import com.jalvivan.officefamily.ui.fragment.VideoJcFragment;
import com.jalvivan.officefamily.ui.fragment.WordTemplateFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Returns the Activity supplied by FragmentModule, memoized once per component instance.
     */
    Activity getActivity();

    /**
     * The overload is chosen by the argument's static type, so each fragment has to be passed as
     * its own concrete class.
     */
    void inject(HomeFragment homeFragment);

    void inject(MineFragment mineFragment);

    void inject(VideoJcFragment videoJcFragment);

    void inject(CutTheHitFragment cutTheHitFragment);

    void inject(MediaEditorFragment mediaEditorFragment);

    void inject(QuickShearFragment quickShearFragment);

    void inject(GraphicTuFragment graphicTuFragment);

    void inject(TemplateFragment templateFragment);

    void inject(PptTemplateFragment pptTemplateFragment);

    void inject(WordTemplateFragment wordTemplateFragment);

    void inject(PurchaseFragment purchaseFragment);
}
