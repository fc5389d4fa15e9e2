/*
 * Draws one tutorial page, with a media area on top and the step's title and subtitle below. Video
 * steps get a tap-driven VideoView inside mediaModifier, showing a loading animation until the
 * clip is prepared and a play icon while it is idle. Other steps load their url as an image. Two
 * remembered flags, set by the player's listeners and by taps, decide which overlay shows, and the
 * player is paused when the page leaves composition.
 */
package app.tutorial.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.CircleShape
import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.LoadingAnimation
import java.util.Locale
import coil.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale
import moin.app.R
import tormevan.app.data.tutorial.TutorialStep

internal class TutorialTabPage(
    private val steps: List<TutorialStep>,
    private val mediaModifier: Modifier,
) {


    @Composable
    operator fun invoke(page: Int) {
        // page must lie in 0 until steps.size, otherwise steps[page] throws
        // IndexOutOfBoundsException.
        val currentStep = steps[page]

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The type check ignores case, so "video" or "Video" also match; a null type falls
            // through to the image branch.
            if (currentStep.type?.uppercase(Locale.getDefault()) == "VIDEO") {
                val context = LocalContext.current
                Box(modifier = mediaModifier, contentAlignment = Alignment.Center) {

                    // True from creation until the prepared listener clears it; while true the
                    // loading animation is shown in place of the play icon.
                    val isPlaying = remember { mutableStateOf(true) }
                    // Set by completion and flipped by every tap; while it is false and the clip
                    // is prepared, the play icon is drawn over the video.
                    val isEnded = remember { mutableStateOf(false) }

                    // remember has no key, so the view and its listeners are built once for this
                    // composition and a later change of currentStep does not replace them.
                    val videoView = remember {
                        VideoView(context).apply {
                            setVideoURI(Uri.parse(currentStep.url ?: ""))
                            // Starts the position 1 ms into the clip and attaches no media
                            // controller, so the tap handler below is the only playback control.
                            seekTo(1)
                            requestFocus(0)
                            setMediaController(null)
                            // Completion sets isEnded, which hides the play icon until the next
                            // tap flips it back.
                            setOnCompletionListener { isEnded.value = true }
                            setOnPreparedListener { isPlaying.value = false }
                        }
                    }

                    // Each tap flips isEnded. From false, it restarts the clip at 1 ms and sets
                    // true, hiding the icon. From true, it pauses and sets false, showing the icon
                    // again.
                    fun togglePLay() {
                        if (isEnded.value) {
                            videoView.pause()
                        } else {
                            videoView.seekTo(1)
                            videoView.start()
                        }
                        isEnded.value = !isEnded.value
                    }
                    // The factory returns the remembered view, so recomposition keeps one player;
                    // taps are caught by the wrapping modifier.
                    AndroidView(
                        factory = { videoView },
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { togglePLay() }
                            .background(Color.Black, RectangleShape),
                    )

                    // Keyed on Unit, so it is set up once for this composition and pauses the
                    // player when the box leaves composition.
                    DisposableEffect(Unit) {
                        onDispose {
                            videoView.pause()
                        }
                    }

                    // Show progress indicator when loading
                    if (isPlaying.value) {
                        Column {
                            LoadingAnimation()
                        }
// Show play icon in the center
                    } else if (!isEnded.value) {
                        // A size of 70 dp, minus 25 dp padding per side and 2 dp more at the
                        // start, leaves an 18 by 20 dp area whose centre sits 1 dp right of the
                        // circle's centre.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_triangle),
                            contentDescription = null,
                            modifier = Modifier
                                .size(70.dp)
                                .background(LocalAppColors.current.accent, CircleShape)
                                .padding(25.dp)
                                .padding(start = 2.dp)
                                .graphicsLayer {
                                    // Rotates only the drawing by -90 degrees around its centre;
                                    // the layout bounds stay unrotated.
                                    rotationZ = -90f
                                },
                            tint = LocalAppColors.current.background,
                        )
                    }


                }
            } else {
                // Scales the image so its width fills the media area, keeping its aspect ratio.
                AsyncImage(currentStep.url, null, mediaModifier, contentScale = ContentScale.FillWidth)
            }

            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null title shows as an empty Text that still takes its 70 dp top padding; the
                // explicit size, weight, colour and line height override the matching body1
                // values.
                Text(
                    text = currentStep.title ?: "",
                    modifier = Modifier
                        .padding(top = 70.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1,
                )
                Text(
                    text = currentStep.subtitle ?: "",
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1,
                )
            }


        }
    }
}
