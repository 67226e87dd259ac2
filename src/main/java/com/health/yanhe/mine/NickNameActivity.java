/*
 * Edits a nickname. The field is pre-filled from the "nick_name" extra. Saving returns the text to
 * the caller under the same key with result code 2; cancel just closes.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhenew.R;

public class NickNameActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    /**
     * Used as the result code instead of RESULT_OK, so the caller has to test for 2.
     */
    private static final int NICK_NAME=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        String s=getIntent().getStringExtra("nick_name");
        // When the extra is absent the field keeps its layout default.
        if(s!=null)
        etNickName.setText(s);

    }

    @OnClick({R.id.tv_cancle, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_save:
                saveNick();
                break;
        }
    }

    private void saveNick() {
        // The trimmed test rejects empty or whitespace-only names with a toast and keeps the
        // screen open. The untrimmed text is what gets returned, so " Ann " comes back with its
        // spaces.
        if(etNickName.getText().toString().trim().equals("")){
            Toast.makeText(this,getResources().getString(R.string.nick_is_empty),Toast.LENGTH_SHORT).show();
        }else{
            // Reusing the launching intent sends its other extras back too, with nick_name
            // overwritten.
            Intent intent=getIntent();
            intent.putExtra("nick_name",etNickName.getText().toString());
            setResult(NICK_NAME,intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press finishes without setResult, so the caller receives the default
        // RESULT_CANCELED.
        super.onBackPressed();
    }
}
