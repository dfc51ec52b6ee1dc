// CAPTCHA client script. ElriTix.Init makes the object named by the CAPTCHA id that the
// markup's onclick handlers call; Init's further arguments are not used here.
var ElriTix = {
  Init: function (captchaId, instanceId, userInputClientId) {
    window[captchaId] = new ElriTix.Captcha(captchaId, instanceId, userInputClientId);
  },

  // The same URL with a new "d" parameter, so the browser asks the endpoint again
  NoCache: function (url) {
    return url.replace(/&d=\d+$/, '') + '&d=' + new Date().getTime();
  }
};

ElriTix.Captcha = function (captchaId, instanceId, userInputClientId) {
  this.Id = captchaId;
  this.InstanceId = instanceId;
  this.UserInputClientId = userInputClientId;
  this.FollowHelpLink = true;
};

// Asks for the image again: the endpoint draws a new code for the same instance
ElriTix.Captcha.prototype.ReloadImage = function () {
  var image = document.getElementById(this.Id + '_CaptchaImage');
  image.src = ElriTix.NoCache(image.src);
  var input = document.getElementById(this.UserInputClientId);
  if (input) {
    input.value = '';
  }
};

ElriTix.Captcha.prototype.PlaySound = function () {
  var link = document.getElementById(this.Id + '_SoundLink');
  new Audio(ElriTix.NoCache(link.href)).play();
};

ElriTix.Captcha.prototype.OnHelpLinkClick = function () {
};
