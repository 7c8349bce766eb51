// Stand-in for the opt-out ad SDK's gambling.js asset (its AAR is not to be had here): the script the SDK appends
// after an ad that contains gambling (LoadAdUseCase wraps such an ad in #GamblingChoiceWrapper). Plain: it marks the
// wrapper so the page can tell a gambling ad.
(function () {
  var wrapper = document.getElementById("GamblingChoiceWrapper");
  if (wrapper) wrapper.setAttribute("data-gambling", "true");
})();
