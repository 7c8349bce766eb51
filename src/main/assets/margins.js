// Stand-in for the opt-out ad SDK's margins.js asset (its AAR is not to be had here): removes the page's margins
// (OptOutBridgeWebView.removePageMargins runs it when the ad page has loaded).
document.body.style.margin = "0";
document.body.style.padding = "0";
