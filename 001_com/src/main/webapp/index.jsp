<% response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + "/jsp/loginPage.jsp")); %>
