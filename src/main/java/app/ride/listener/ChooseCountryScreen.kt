/*
 * Shows a full-screen country picker in which a search field filters a scrolling list of
 * countries, each with its flag and dial code. ChooseCountryScreen collects the search phrase, the
 * filtered list and the localizations from ChooseCountryViewModel as lifecycle-aware state. It
 * passes them to the stateless ChooseCountryContent along with callbacks that lead back to the
 * view models. Each keystroke goes to onSearchPhraseChange, and the new filtered list comes back
 * through the flow. Tapping a row sends the country's ISO code to RegistrationViewModel and then
 * calls the same handler as the toolbar back button.
 */
package app.ride.listener

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.country.CountryCode
import app.extensions.pointerModifier
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.HeaderHeight
import app.modifiers.outlineBorder
import app.ui.theme.ColorPalette
import core.data.app.Localization
import moin.app.R
import tormevan.app.ui.screens.choosecountry.ChooseCountryViewModel
import tormevan.app.ui.screens.registration.RegistrationViewModel

@Composable
fun ChooseCountryScreen(
    registrationViewModel: RegistrationViewModel,
    viewModel: ChooseCountryViewModel = hiltViewModel()
) {
    // Each of these three values is read with collectAsStateWithLifecycle, so a new emission from
    // the view model recomposes the screen only while the lifecycle is active.
    val localization by viewModel.repository.localizations.collectAsStateWithLifecycle()

    val searchQuery by viewModel.searchQueryFlow.collectAsStateWithLifecycle()

    val filteredCountries by viewModel.filteredCountries.collectAsStateWithLifecycle()

    ChooseCountryContent(
        localization = localization,
        onBack = viewModel::onToolbarBackButtonPressed,
        searchPhrase = searchQuery,
        onSearchPhraseChange = viewModel::onSearchPhraseChange,
        onClearSearch = viewModel::clearSearchPhrase,
        countries = filteredCountries,
        onCountrySelected = { countryCode ->
            registrationViewModel.onCountrySelected(countryCode)
            viewModel.onToolbarBackButtonPressed()
        }
    )
    applySystemBarsStyle(Color.Transparent, true)
}

/**
 * Holds no state of its own: every value arrives as a parameter and every user action goes out
 * through a callback, which lets it be previewed or tested without a view model.
 */
@Composable
fun ChooseCountryContent(
    localization: Localization,
    onBack: () -> Unit,
    searchPhrase: String,
    onSearchPhraseChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    countries: List<Pair<CountryCode, String>>,
    onCountrySelected: (String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            HeaderBar(
                title = localization.rememberLocalized(key = "country.select.title"),
                onBack = onBack
            )

            // Box stacks its children in order, so SearchField is drawn over CountryList; the
            // list's top content padding keeps its first row from starting under the field.
            Box {
                CountryList(
                    countries = countries,
                    onSelect = onCountrySelected
                )

                SearchField(
                    value = searchPhrase,
                    placeholder = localization.rememberLocalized(key = "search.country.placeholder"),
                    onValueChange = onSearchPhraseChange,
                    onClear = onClearSearch
                )
            }
        }
    }
}

@Composable
fun CountryList(
    countries: List<Pair<CountryCode, String>>,
    onSelect: (String) -> Unit
) {
    Box {
        // The same value sets both the list's top content padding and the height of the covering
        // strip, so the first row begins exactly where the strip ends.
        val topPadding = HeaderHeight.dp + 24.dp
        // The navigation bar's bottom inset is read in pixels and converted to dp with the current
        // density; for example, 126 px at density 3 gives 42 dp, so the list gets 50 dp of bottom
        // padding.
        val bottomInset = with(LocalDensity.current) {
            WindowInsets.navigationBars.getBottom(this).toDp()
        }
        // A new list state (scrolled to the top) whenever the number of results changes
        val listState = key(countries.size) { rememberLazyListState() }

        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(top = topPadding, bottom = 8.dp + bottomInset)
        ) {
            // Each row is a (CountryCode, name) pair, and the selection callback gets the
            // country's ISO code.
            items(countries) { (code, name) ->
                CountryItem(code = code to name, onSelect = onSelect)
            }
        }

        // Translucent strip behind the header and the search field
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(topPadding)
                .background(Color.White.copy(alpha = 0.95f), RectangleShape)
        )
    }
}

/**
 * Draws one row that is 59 dp tall, with a divider below it; the whole column is clickable, so a
 * tap on the divider area also selects the country.
 */
@Composable
internal fun CountryItem(
    code: Pair<CountryCode, String>,
    onSelect: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onSelect(code.first.isoCode) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
                .padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag is cropped to fill a 28 by 20 dp box and clipped to 4 dp rounded corners,
            // matching the outline drawn around it.
            Image(
                painter = painterResource(id = code.first.flagResId),
                contentDescription = null,
                modifier = Modifier
                    .outlineBorder(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            Text(
                text = code.second,
                color = ColorPalette.paletteColor05,
                modifier = Modifier.padding(start = 16.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h5,
            )
            // The weighted spacer takes up all the free width, which pushes the dial code to the
            // row's end whatever the name's length.
            Spacer(modifier = Modifier.weight(1f))
            // The dial code gets a plus sign in front, so a dialCode of 49 reads "+49".
            Text(
                text = "+${code.first.dialCode}",
                color = ColorPalette.paletteColor07,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.h5,
            )
        }
        Divider(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = ColorPalette.paletteColor05.copy(alpha = 0.10f)
        )
    }
}

/**
 * Renders a 40 dp pill-shaped field whose text comes only from value; the typed text changes only
 * when the caller feeds the result of onValueChange back in.
 */
@Composable
internal fun SearchField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(
                start = 24.dp,
                top = 20.dp,
                end = 24.dp,
            )
            .height(40.dp)
            .fillMaxWidth()
            .background(ColorPalette.paletteColor12, RoundedCornerShape(20.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp)
        ) {
            // The placeholder sits in the same Box under the text field and is shown only while
            // value is empty, so it disappears after the first character.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = ColorPalette.paletteColor10,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.h5
                )
            }

            val focusRequester = FocusRequester()
            val focusManager = LocalFocusManager.current

            // The IME Search action only clears focus; the filtering already happens on each
            // keystroke through onValueChange.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = MaterialTheme.typography.h5.copy(
                    color = ColorPalette.paletteColor05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1
            )

            // Focus the search field when the screen opens
            DisposableEffect(Unit) {
                // Because the effect is keyed on Unit, it requests focus only when the field first
                // enters composition, not after each recomposition caused by typing.
                focusRequester.requestFocus()
                // Nothing is set up that would need undoing, so the dispose block is empty.
                onDispose { }
            }
        }

        // The clear control appears only while there is text, which keeps the empty field free of
        // a button that would have no effect.
        if (value.isNotEmpty()) {
            // The control is 36 dp wide and fills the field's full 40 dp height, so its touch area
            // is larger than the icon; the lambda given to pointerModifier calls onClear.
            Row(
                modifier = Modifier
                    .width(36.dp)
                    .fillMaxHeight()
                    .pointerModifier { onClear() },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With End arrangement and 16 dp end padding, the icon lines up with the field's
                // rounded right edge.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
