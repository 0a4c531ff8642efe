/*
 * Edits the note attached to one resource. On creation it asks the presenter for the user's note
 * on resId. If the answer carries a note, its id and content are kept, and saveNote then updates
 * that note instead of creating one. noteId is the only state linking the lookup to the save. Both
 * save paths end in httpCallback(BaseResponse), which returns result code 10 so the opening list
 * reloads.
 */
package com.jalvivan.officefamily.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.officefamily.R;
import com.jalvivan.officefamily.base.BaseMvpActivity;
import com.jalvivan.officefamily.base.BaseResponse;
import com.jalvivan.officefamily.bean.SaveNoteBean;
import com.jalvivan.officefamily.bean.UpNoteBean;
import com.jalvivan.officefamily.response.NoteToEditResponse;
import com.jalvivan.officefamily.ui.activity.contract.NoteToEditContract;
import com.jalvivan.officefamily.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.officefamily.utils.TitleBarUtils;
import com.jalvivan.officefamily.utils.ToastUtils;

/**
 * 写笔记：按资源id（resId）查询笔记，已有笔记时修改，没有时新建；保存成功后setResult(10)关闭
 */
public class NoteToEditActivity extends BaseMvpActivity<NoteToEditPresenter> implements NoteToEditContract.View {

    TextView tv_name;
    EditText et_content;
    TextView tv_save;
    private Context mContext;
    /**
     * The resource the note belongs to; without it the screen closes at once.
     */
    private String resId;
    // 已有笔记的id，为空时新建
    private String noteId;

    @Override
    protected int getLayout() {
        return R.layout.note_to_edit_activity;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        resId = getIntent().getStringExtra("resId");
        String resName = getIntent().getStringExtra("resName");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("写笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_save = (TextView) findViewById(R.id.tv_save);
        // A missing name hides the title row rather than showing an empty line.
        if (TextUtils.isEmpty(resName)) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setText(resName);
        }
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNote();
            }
        });
        // Checked after the views are set up; with no resource id there is nothing to look up or
        // save against, so the screen closes without sending a request.
        if (TextUtils.isEmpty(resId)) {
            ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
            finish();
            return;
        }
        //查询该资源的笔记
        mPresenter.isUserNote(resId);
    }

    /**
     * 保存：有笔记id时修改，否则新建
     */
    private void saveNote() {
        // The text is trimmed, so input of only spaces counts as empty and is rejected.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.shortShowStr(mContext, "请输入笔记内容");
            return;
        }
        // If save is tapped before the lookup answers, noteId is still empty and a new note is
        // created.
        if (!TextUtils.isEmpty(noteId)) {
            UpNoteBean upNoteBean = new UpNoteBean();
            upNoteBean.setParam(new UpNoteBean.UpNoteInfo(content));
            mPresenter.upNote(noteId, upNoteBean);
        } else {
            SaveNoteBean saveNoteBean = new SaveNoteBean();
            saveNoteBean.setParam(new SaveNoteBean.SaveNoteInfo(resId, content));
            mPresenter.saveNote(saveNoteBean);
        }
    }

    @Override
    public void httpCallback(NoteToEditResponse response) {
        if (response.isSuccess()) {
            // 没有笔记时result为空
            NoteToEditResponse.NoteToEditInfo result = response.getResult();
            if (result != null) {
                // Keeping the id switches later saves to the update path.
                noteId = result.getId();
                String content = result.getContent() == null ? "" : result.getContent();
                et_content.setText(content);
                // The cursor goes after the loaded text, so typing continues at its end.
                et_content.setSelection(content.length());
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * 新建或修改的结果
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            // The server message is shown when present; otherwise a fixed success text is shown.
            ToastUtils.shortShowStr(mContext, TextUtils.isEmpty(response.getMsg()) ? "保存成功" : response.getMsg());
            // NoteListActivity checks for result code 10 to reload from page 1.
            setResult(10);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String msg) {
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
