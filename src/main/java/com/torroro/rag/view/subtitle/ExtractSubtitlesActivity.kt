/*
 * Drives a subtitle-extraction screen with two sources, a pasted video link or a locally picked
 * video, switched through setSourceMode. onCreate binds the views, wires each control to a
 * SubtitleActionClickListener or SubtitleTextWatcher tagged with an integer, empties the view
 * model's cache directory and starts four collector coroutines. startExtraction branches on
 * sourceMode: a link goes to the analyze-subtitle endpoint behind a loading popup, while a local
 * pick launches ExtractAudioAction. Each mode has its own SubtitleItemAdapter, and
 * updateResultVisibility shows only the current mode's list, and only when that list has items.
 */
package com.torroro.rag.view.subtitle

import app.callback.LogUploadUi
import handler.RequestCallback
import motion.SliderRunnable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.subtitle.SubtitleActionClickListener
import app.subtitle.SubtitleSourceType
import app.subtitle.SubtitleTextWatcher
import app.subtitle.SubtitleViewModel
import app.subtitle.ExtractAudioAction
import app.subtitle.ActivityViewModelFactory
import app.subtitle.ActivityStoreSupplier
import app.subtitle.VideoInfo
import subtitle.UrlUpdateCollector
import subtitle.OnlinePageFinishCollector
import subtitle.LocalPageFinishOneCollector
import subtitle.LocalPageFinishMoreCollector
import app.subtitle.OptionsBottomSheetDialog
import app.subtitle.SubtitleItemAdapter
import com.torroro.rag.R
import com.torroro.rag.view.dialog.LoadingPopupWindow
import com.blankj.utilcode.util.ToastUtils
import theme.ThemeInstaller
import app.config.AppConfig
import app.ads.adapter.AdCallbackAdapter
import app.ads.adapter.RequestParams
import app.ads.adapter.ApiClient
import app.media2.AppInitStore
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.io.File

class ExtractSubtitlesActivity : AppCompatActivity() {
    lateinit var backButton: View
    lateinit var sliderView: View
    lateinit var btnVideoLink: TextView
    lateinit var btnLocalUpload: TextView
    lateinit var etVideoLink: EditText
    lateinit var videoSelectContainer: LinearLayout
    lateinit var tvUploadTip: TextView
    lateinit var tvSelectedVideo: TextView
    lateinit var btnExtract: Button
    lateinit var btnEdit: Button
    lateinit var resultViewLocal: View
    lateinit var resultViewOnline: View
    lateinit var rvSubtitlesOnline: RecyclerView
    lateinit var rvSubtitlesLocal: RecyclerView
    lateinit var btnExport: View
    lateinit var hintText: TextView
    lateinit var helpText: TextView

    /**
     * Starts as VIDEO_LINK. setSourceMode changes it together with the UI, and startExtraction and
     * updateResultVisibility branch on it.
     */
    @JvmField var sourceMode: SubtitleSourceType = SubtitleSourceType.VIDEO_LINK
    /**
     * When true, startExtraction sends the link with changeSubtitle=true and keeps the view
     * model's subtitleText. It also stores the popup in progressDialog instead of handing it to
     * the callback.
     */
    @JvmField var changeSubtitle: Boolean = false
    /**
     * Kept apart from onlineAdapter so that switching modes does not discard the other mode's
     * results. The itemCount of each adapter drives the visibility of its list.
     */
    val localAdapter = SubtitleItemAdapter()
    val onlineAdapter = SubtitleItemAdapter()

    /**
     * Resolved lazily on the first getViewModel call, from store and factory suppliers built with
     * this activity.
     */
    private val viewModel = ViewModelLazy(
        SubtitleViewModel::class,
        ActivityStoreSupplier(this, 0) as () -> ViewModelStore,
        ActivityViewModelFactory(0) as () -> ViewModelProvider.Factory
    )

    var loadingDialog: LoadingPopupWindow? = null
    // Its field is read from Java; the accessors are renamed so they do not override Context.getCacheDir().
    @get:JvmName("getSubtitleCacheDir") @set:JvmName("setSubtitleCacheDir")
    lateinit var cacheDir: File
    /**
     * Must be non-null before a local extraction can start. Otherwise startExtraction shows a
     * toast and stops.
     */
    @JvmField var videoUri: Uri? = null
    var outputFile: File? = null
    @JvmField var currentJob: VideoInfo? = null
    var pendingState: OptionsBottomSheetDialog? = null
    var optionsDialog: OptionsBottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeInstaller.install(this)
        setContentView(R.layout.activity_extract_subtitles)

        backButton = requireViewById(R.id.si_extract_subtitles_back)
        sliderView = requireViewById(R.id.slider)
        btnVideoLink = requireViewById(R.id.btn_video_link)
        btnLocalUpload = requireViewById(R.id.btn_local_upload)
        etVideoLink = requireViewById(R.id.et_video_link)
        videoSelectContainer = requireViewById(R.id.ll_video_select)
        val videoPickerIcon: ImageView = requireViewById(R.id.iv_video_picker)
        tvUploadTip = requireViewById(R.id.tv_upload_tip)
        tvSelectedVideo = requireViewById(R.id.tv_selected_video)
        btnExtract = requireViewById(R.id.btn_extract)
        btnEdit = requireViewById(R.id.btn_edit)
        resultViewLocal = requireViewById(R.id.sub_result_local)
        rvSubtitlesLocal = resultViewLocal.requireViewById(R.id.rv_subtitles)
        resultViewOnline = requireViewById(R.id.sub_result_online)
        rvSubtitlesOnline = resultViewOnline.requireViewById(R.id.rv_subtitles)
        hintText = requireViewById(R.id.tv_hint)
        btnExport = requireViewById(R.id.btn_export)
        helpText = requireViewById(R.id.tv_help)

        // RecyclerView 设置
        rvSubtitlesLocal.layoutManager = LinearLayoutManager(this)
        rvSubtitlesLocal.adapter = localAdapter
        // 在线结果列表
        rvSubtitlesOnline.layoutManager = LinearLayoutManager(this)
        rvSubtitlesOnline.adapter = onlineAdapter

        loadingDialog = LoadingPopupWindow(this)

        // 2.1初始化 cache 目录
        cacheDir = getViewModel().cacheDir
        // 2.2 目录已存在则清空其中的旧文件, 否则创建目录
        if (cacheDir.exists()) {
            // listFiles returns null if the directory cannot be read, and then nothing is deleted.
            // File.delete fails on a non-empty subdirectory, so only plain files and empty folders
            // are removed.
            cacheDir.listFiles()?.forEach { it.delete() }
        } else {
            cacheDir.mkdirs()
        }

        // Runs before any mode switch, so the hint matches the default VIDEO_LINK mode.
        updateHintText()

        // All click handlers share one listener class, told apart only by the integer passed with
        // the activity.
        backButton.setOnClickListener(SubtitleActionClickListener(this, 1))

        btnVideoLink.setOnClickListener(SubtitleActionClickListener(this, 2))
        btnLocalUpload.setOnClickListener(SubtitleActionClickListener(this, 3))

        videoSelectContainer.setOnClickListener(SubtitleActionClickListener(this, 4))
        etVideoLink.addTextChangedListener(SubtitleTextWatcher(this, 0))

        btnExtract.setOnClickListener(SubtitleActionClickListener(this, 5))

        btnEdit.setOnClickListener(SubtitleActionClickListener(this, 6))
        // The help link is hidden when the configured user-guide text is null, empty or
        // whitespace.
        helpText.visibility = if (AppInitStore.getConfig().subtitleUserGuide.isNullOrBlank()) View.GONE else View.VISIBLE
        helpText.setOnClickListener(SubtitleActionClickListener(this, 7))

        btnExport.setOnClickListener(SubtitleActionClickListener(this, 8))

        // 在页面生命周期作用域中启动各协程
        lifecycleScope.launch(block = UrlUpdateCollector(this, null))
        lifecycleScope.launch(block = OnlinePageFinishCollector(this, null))
        lifecycleScope.launch(block = LocalPageFinishOneCollector(this, null))
        lifecycleScope.launch(block = LocalPageFinishMoreCollector(this, null))

        val rootLayout: View = requireViewById(android.R.id.content)
        // The content root gets its own listener with code 0, so taps outside the controls also
        // reach the shared handler class.
        rootLayout.setOnClickListener(SubtitleActionClickListener(this, 0))

    }

    /**
     * With no focused view there is no window token to hide from, so nothing happens.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setSourceMode(mode: SubtitleSourceType) {
        // Re-selecting the current mode returns at once and leaves the colours, slider and lists
        // untouched.
        if (sourceMode == mode) return
        sourceMode = mode
        val isLink = sourceMode == SubtitleSourceType.VIDEO_LINK

        // The two buttons always take opposite colours from the same pair, and they flip together
        // on each switch.
        btnVideoLink.setTextColor(getColor(if (isLink) 2131100620 else 2131100618))
        btnLocalUpload.setTextColor(getColor(if (!isLink) 2131100620 else 2131100618))
        updateHintText()

        // Posted to the view's queue, so the slider runnable runs after this method has finished
        // switching visibilities.
        sliderView.post(SliderRunnable(isLink, this))

        when (sourceMode) {
            SubtitleSourceType.VIDEO_LINK -> {
                etVideoLink.visibility = View.VISIBLE
                videoSelectContainer.visibility = View.GONE
            }

            SubtitleSourceType.LOCAL_UPLOAD -> {
                etVideoLink.visibility = View.GONE
                videoSelectContainer.visibility = View.VISIBLE

                // Re-applies the label's current text so the tip and label visibility fit
                // LOCAL_UPLOAD. Placeholder text keeps the tip shown.
                setSelectedVideoName(tvSelectedVideo.text.toString())
            }
        }
        updateResultVisibility()
    }

    /**
     * Example: in LOCAL_UPLOAD with 3 items in localAdapter, resultViewLocal and btnExport become
     * VISIBLE and resultViewOnline GONE. With 0 items, all three are GONE.
     */
    fun updateResultVisibility() {
        if (sourceMode == SubtitleSourceType.VIDEO_LINK) {
            resultViewLocal.visibility = View.GONE
            resultViewOnline.visibility = if (onlineAdapter.itemCount > 0) View.VISIBLE else View.GONE
            btnExport.visibility = resultViewOnline.visibility
        } else {
            resultViewOnline.visibility = View.GONE
            resultViewLocal.visibility = if (localAdapter.itemCount > 0) View.VISIBLE else View.GONE
            btnExport.visibility = resultViewLocal.visibility
        }
    }

    fun updateHintText() {
        val isLink = sourceMode == SubtitleSourceType.VIDEO_LINK
        // A missing key or a null value is not equal to true, so the switch counts as off.
        val showCommonProblem = AppConfig.switches["common_problem"] == true
        hintText.text = when {
            isLink && showCommonProblem -> "支持YouTube视频字幕提取"
            // In link mode with the switch off, the hint is blank.
            isLink -> ""
            else -> "上传视频后，先选择视频语言，再进行视频字幕提取"
        }
    }

    fun setSelectedVideoName(name: String?) {
        // Null or empty names fall back to the placeholder. Example: "" stores the placeholder, so
        // the label hides and tvUploadTip shows, while "a.mp4" shows the label and hides the tip.
        // A name that literally equals the placeholder counts as no selection.
        val fileName = name?.takeIf { it.isNotEmpty() } ?: "已选择视频"
        tvSelectedVideo.text = fileName
        if (fileName == "已选择视频") {
            tvSelectedVideo.visibility = View.GONE
            tvUploadTip.visibility = View.VISIBLE
        } else {
            tvSelectedVideo.visibility = View.VISIBLE
            tvUploadTip.visibility = View.GONE
        }
    }

    /**
     * 根据当前来源类型开始提取字幕
     */
    fun startExtraction() {
        when (sourceMode) {
            SubtitleSourceType.VIDEO_LINK -> {
                // Trimmed, so a link made only of spaces counts as empty.
                val videoLink = etVideoLink.text.toString().trim()
                if (videoLink.isEmpty()) {
                    ToastUtils.showShort("请输入视频链接")
                    return
                }
                if(changeSubtitle){
                    val sourceViewModel = getViewModel()
                    val dialogLoading = LoadingPopupWindow(this)
                    dialogLoading.show()
                    // The popup is stored on the view model rather than passed to RequestCallback,
                    // unlike in the other branch.
                    sourceViewModel.progressDialog = dialogLoading
                    val exportParams = RequestParams()
                    // RequestParams.put takes the value first and the key second.
                    exportParams.put(videoLink, "url")
                    exportParams.put(true, "changeSubtitle")
                    exportParams.put(AppConfig.brand, "brand")
                    exportParams.put(AppConfig.versionCode, "versions")
                    exportParams.put(AppConfig.versionName, "androidVersionName")
                    val body = exportParams.buildBody()
                    val delegate = ApiClient.fileService.analyzeSubtitleUrl(body)
                    AdCallbackAdapter.getInstance().subscribeAsync(delegate, RequestCallback(sourceViewModel, this, videoLink, 9))
                    return
                }
                val sourceViewModel = getViewModel()
                // Clears the previous subtitle text before a fresh request; the changeSubtitle
                // branch keeps it.
                sourceViewModel.subtitleText = null
                val dialogLoading = LoadingPopupWindow(this)
                dialogLoading.show()
                val exportParams = RequestParams()
                exportParams.put(videoLink, "url")
                exportParams.put(false, "changeSubtitle")
                exportParams.put(AppConfig.brand, "brand")
                exportParams.put(AppConfig.versionCode, "versions")
                exportParams.put(AppConfig.versionName, "androidVersionName")
                val body = exportParams.buildBody()
                val delegate = ApiClient.fileService.analyzeSubtitleUrl(body)
                // Both branches build the same body except for the changeSubtitle flag, and both
                // subscribe with code 9. Here the popup goes to LogUploadUi.
                AdCallbackAdapter.getInstance().subscribeAsync(delegate, LogUploadUi(sourceViewModel, 9, dialogLoading))
            }
            SubtitleSourceType.LOCAL_UPLOAD -> {
                if (videoUri == null) {
                    ToastUtils.showShort("请选择视频文件")
                    return
                }
                // Audio extraction runs in lifecycleScope, so it is cancelled along with the
                // activity.
                lifecycleScope.launch(block = ExtractAudioAction(this, null))
            }
        }
    }

    fun getViewModel(): SubtitleViewModel {
        // The first call creates the SubtitleViewModel; later calls return the same instance.
        return viewModel.value
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
