<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="elritix.web.Captcha" %>
<!DOCTYPE html>
<html>
<head>
	<title>ElriTix example</title>
</head>
<body>
	<h1>ElriTix example</h1>
	<form method="post" action="index.jsp">
<%
	Captcha captcha = Captcha.load(request, "exampleCaptcha");
	captcha.setUserInputClientId("captchaCode");

	if ("POST".equals(request.getMethod())) {
		boolean solved = captcha.validate(request, request.getParameter("captchaCode"));
%>
		<p id="result"><%= solved ? "CAPTCHA solved." : "CAPTCHA not solved, try again." %></p>
<%
	}
	captcha.renderCaptchaMarkup(application, out);
%>
		<label for="captchaCode">Type the characters shown in the picture:</label>
		<input type="text" id="captchaCode" name="captchaCode" autocomplete="off" />
		<input type="submit" value="Submit" />
	</form>
</body>
</html>
